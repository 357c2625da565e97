/*
 * Bootstraps dependency injection for the application. A component manager builds the app
 * component from the application context, and onCreate injects the application's fields once
 * before normal startup continues.
 */
package app.base;

import android.app.Application;

import com.telvavik.yakitoriya.YakitoriyaApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier is handed to the manager and runs only when the manager builds the component, so
   * nothing is constructed at field initialisation.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // Passes this application as the context module's source, which ties
              // application-context bindings to this instance.
              return DaggerAppComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // Injects the application's members only once
  protected void injectIfNeeded() {
    // The flag is set before inject runs, so a second call, even one made during injection,
    // returns without injecting again.
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // this class is the Application
      ((AppComponent) generatedComponent()).inject((YakitoriyaApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Every caller, including injectIfNeeded, reaches the component through the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the injected fields are already set when later
    // onCreate code uses them.
    injectIfNeeded();
    super.onCreate();
  }
}
