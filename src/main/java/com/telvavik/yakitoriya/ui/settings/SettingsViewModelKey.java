package com.telvavik.yakitoriya.ui.settings;

import dagger.internal.Factory;

public abstract class SettingsViewModelKey implements Factory {

  /**
   * Returns the view model class name after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelClass() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(com.telvavik.yakitoriya.ui.settings.SettingsViewModelNames.getViewModelClassName());
  }
}
