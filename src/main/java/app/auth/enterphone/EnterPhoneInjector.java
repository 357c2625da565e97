/*
 * Injection entry point that a component implements so it can fill in an EnterPhoneFragment's
 * members.
 */
package app.auth.enterphone;

import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment;

public interface EnterPhoneInjector {
    void inject(EnterPhoneFragment fragment);
}
