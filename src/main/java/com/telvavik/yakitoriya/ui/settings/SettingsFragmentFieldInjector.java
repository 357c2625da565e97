package com.telvavik.yakitoriya.ui.settings;

import app.analytics.Analytics2;
import app.preferences.AppPreferences;

public abstract class SettingsFragmentFieldInjector  implements dagger.MembersInjector {

  /**
   * Each of these methods sets one field directly on the fragment: analytics, cities adapter or
   * preferences.
   */
  public static void injectSettingsHost(SettingsFragment instance, Analytics2 host) {
    instance.analytics = host;
  }

  public static void injectSettingsRouter(SettingsFragment instance, CityAdapter host) {
    instance.citiesAdapter = host;
  }

  public static void injectSettingsNotifier(SettingsFragment instance, AppPreferences host) {
    instance.preferencesStorage = host;
  }
}
