/*
 * Returns a fixed, fully qualified view model class name that EnterPhoneViewModelKey hands out as
 * the key.
 */
package app.auth.enterphone;

public abstract class EnterPhoneViewModelName {

    public static String className() {
        return "com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel";
    }
}
