package com.telvavik.yakitoriya.push;

import java.util.function.Supplier;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * State shared by the Hilt service bases, which extend different library services and so cannot
 * share a superclass: the component manager built on first use and the inject-once flag.
 */
final class HiltServiceComponents {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Double-checked locking; the volatile field makes a manager built on one thread visible to
   * others.
   */
  ServiceComponentManager componentManager(Supplier<ServiceComponentManager> create) {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = create.get();
        }
      }
    }
    return componentManager;
  }

  /**
   * The flag is set before injecting, so a second call never injects twice.
   */
  void injectOnce(Runnable injectMembers) {
    if (!injected) {
      injected = true;
      injectMembers.run();
    }
  }
}
