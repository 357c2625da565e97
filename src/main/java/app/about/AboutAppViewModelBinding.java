package app.about;

import keys.ViewModelKeyProvider;

import lookup.ViewModelLookup;

public abstract class AboutAppViewModelBinding implements ViewModelKeyProvider {

  /**
   * The key is the view model's class name from AboutAppViewModelName.
   */
  public static String getViewModelKey() {
    return ViewModelLookup.checkNotNull(AboutAppViewModelName.getViewModelName());
  }
}
