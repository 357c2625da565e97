/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package debug;

public abstract class DebugViewModelName {

  public static String getViewModelName() {
    return "com.telvavik.yakitoriya.ui.debug.DebugViewModel";
  }
}
