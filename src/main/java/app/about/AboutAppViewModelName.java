/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package app.about;

public abstract class AboutAppViewModelName {

  public static String getViewModelName() {
    return "com.telvavik.yakitoriya.ui.aboutapplication.AboutAppViewModel";
  }
}
