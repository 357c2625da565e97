package debug;

import keys.ViewModelKeyProvider;

import lookup.ViewModelLookup;

public abstract class DebugViewModelBinding implements ViewModelKeyProvider {

  /**
   * The key is the view model's class name from DebugViewModelName.
   */
  public static String getViewModelKey() {
    return ViewModelLookup.checkNotNull(DebugViewModelName.getViewModelName());
  }
}
