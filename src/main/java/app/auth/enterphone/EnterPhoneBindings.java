/*
 * Static setters that fill an EnterPhoneFragment's dependencies by writing each argument straight
 * into one of its fields: a Validator, a Moshi instance, AppPreferences and Analytics2. Each is a
 * plain assignment with no null check. The target fields must be reachable from this package.
 */
package app.auth.enterphone;

import app.analytics.Analytics2;
import dagger.MembersInjector;
import com.squareup.moshi.Moshi;
import app.preferences.AppPreferences;
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment;
import validation.Validator;

public abstract class EnterPhoneBindings implements MembersInjector {

    public static void bindCallback(EnterPhoneFragment fragment, Validator callback) {
        fragment.validator = callback;
    }

    public static void bindUseCase(EnterPhoneFragment fragment, Moshi adapter) {
        // The Moshi argument lands in the userSession field.
        fragment.userSession = adapter;
    }

    public static void bindPresenter(EnterPhoneFragment fragment, AppPreferences preferences) {
        fragment.preferencesStorage = preferences;
    }

    public static void bindNavigator(EnterPhoneFragment fragment, Analytics2 analytics2) {
        fragment.analytics = analytics2;
    }
}
