/*
 * Declares the injection entry point for a settings fragment.
 */
package com.telvavik.yakitoriya.ui.settings;

public interface SettingsFragmentComponent {
  void inject(SettingsFragment fragment);
}
