package app.base;

import android.app.Application;

import com.telvavik.yakitoriya.YakitoriyaApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Application base that builds the application component lazily and injects the application before
 * normal startup runs.
 */
public abstract class BaseApplication extends Application implements xd.b_2 {
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first asks for the component, not at construction
   * time.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // The application itself is passed as the context module, so the component can
              // provide the application context.
              return DaggerAppComponent.builder()
                  .applicationContextModule(new wd.a_2(BaseApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  // Injects the application's members only once
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // this class is the Application
      ((AppComponent) generatedComponent()).inject((YakitoriyaApplication) xd.d_2.a(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection must precede super.onCreate() so that fields are already set when any startup work
    // that reads them runs.
    injectIfNeeded();
    super.onCreate();
  }
}
