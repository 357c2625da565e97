/*
 * Gets AppPreferences from AppModule's providePreferencesHelper, using the given
 * PreferencesFactory; a null result throws instead of reaching any injected field.
 */
package modules;

import app.di.AppModule;
import app.preferences.AppPreferences;
import app.preferences.PreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppPreferencesFactory implements Factory {

  public static AppPreferences provideAppPreferences(AppModule instance, PreferencesFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesHelper(factory));
  }
}
