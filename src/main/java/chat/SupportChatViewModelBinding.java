/*
 * Returns the support chat view model name, passed through checkNotNull before it is returned.
 */
package chat;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class SupportChatViewModelBinding implements Factory {

  public static String getViewModelKey() {
    return Preconditions.checkNotNull(SupportChatViewModelName.getViewModelName());
  }
}
