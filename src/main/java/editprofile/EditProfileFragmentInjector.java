package editprofile;

import app.analytics.Analytics2;
import app.input.PhoneMasker;
import com.squareup.moshi.Moshi;
import dagger.MembersInjector;
import editProfile.EditProfileFragment;

/**
 * Static field setters for EditProfileFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class EditProfileFragmentInjector implements MembersInjector {

  public static void injectInputFormatter(EditProfileFragment instance, PhoneMasker masker) {
    instance.masker = masker;
  }

  public static void injectJson(EditProfileFragment instance, Moshi uiHelper) {
    instance.uiHelper = uiHelper;
  }

  public static void injectAnalytics(EditProfileFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
