/*
 * Supplies a constant fully qualified view model class name, read by SettingsViewModelKey.
 */
package com.telvavik.yakitoriya.ui.settings;

public abstract class SettingsViewModelNames {

  public static String getViewModelClassName() {
    return "com.telvavik.yakitoriya.ui.settings.SettingsViewModel";
  }
}
