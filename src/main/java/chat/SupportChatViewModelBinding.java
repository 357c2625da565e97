package chat;

import keys.ViewModelKeyProvider;

import lookup.ViewModelLookup;

public abstract class SupportChatViewModelBinding implements ViewModelKeyProvider {

  /**
   * The key is the view model's class name from SupportChatViewModelName.
   */
  public static String getViewModelKey() {
    return ViewModelLookup.checkNotNull(SupportChatViewModelName.getViewModelName());
  }
}
