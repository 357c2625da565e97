/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package chat;

public abstract class SupportChatViewModelName {

  public static String getViewModelName() {
    return "com.telvavik.yakitoriya.ui.support.SupportChatViewModel";
  }
}
