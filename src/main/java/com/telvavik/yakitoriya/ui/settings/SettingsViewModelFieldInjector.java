/*
 * Offers one static setter that assigns the given analytics object directly to the settings view
 * model's analytics field.
 */
package com.telvavik.yakitoriya.ui.settings;

import app.analytics.Analytics2;
import com.telvavik.yakitoriya.ui.settings.SettingsViewModel;

public abstract class SettingsViewModelFieldInjector  implements dagger.MembersInjector {

  public static void injectSettingsViewModelDependency(SettingsViewModel instance,
      Analytics2 host) {
    instance.analytics = host;
  }
}
