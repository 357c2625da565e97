package yc;

import app.analytics.Analytics2;
import app.preferences.AppPreferences;

public abstract class SettingsFragmentFieldInjector  implements dagger.MembersInjector {

  /**
   * Each of these methods sets one field directly on the fragment: analytics, router or
   * preferences.
   */
  public static void injectSettingsHost(SettingsFragment instance, Analytics2 host) {
    instance.analytics = host;
  }

  public static void injectSettingsRouter(SettingsFragment instance, SettingsRouter host) {
    instance.router = host;
  }

  public static void injectSettingsNotifier(SettingsFragment instance, AppPreferences host) {
    instance.preferences = host;
  }
}
