/*
 * Before FirebaseMessagingService.onCreate runs, onCreate calls inject, which asks
 * componentManager for the component. HiltServiceComponents creates that manager on its first
 * request and hands the same one back later, and the component is cast to
 * FirebaseMessagingServiceInjector to fill the fields.
 */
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
  private final HiltServiceComponents components = new HiltServiceComponents();

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  /**
   * This can be overridden to return a different manager; it runs at most once per service
   * instance, under the lock in HiltServiceComponents.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager componentManager() {
    return components.componentManager(this::createComponentManager);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Only the first call injects; injectOnce skips later ones.
    components.injectOnce(() -> ((FirebaseMessagingServiceInjector) generatedComponent()).inject(UnsafeCasts.<YakitoriyaFirebaseMessagingService>unsafeCast(this)));
  }
}
