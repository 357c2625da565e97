package com.telvavik.yakitoriya.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.push.injection.FirebaseMessagingServiceInjector;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Service base that injects YakitoriyaFirebaseMessagingService fields from a service component of the application
 * component in onCreate, before the service handles anything.
 */
public abstract class Hilt_YakitoriyaFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FirebaseMessagingServiceInjector) generatedComponent()).inject(UnsafeCasts.<YakitoriyaFirebaseMessagingService>unsafeCast(this));
    }
  }
}
