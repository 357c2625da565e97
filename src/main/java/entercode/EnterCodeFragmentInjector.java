/*
 * Entry points that fill the code screen's four dependencies: the SMS code channel, the
 * preferences storage, analytics and the JSON mapper. The setters are independent, so they can be
 * called in any order.
 */
package entercode;

import app.analytics.Analytics2;
import app.preferences.AppPreferences;
import com.squareup.moshi.Moshi;
import dagger.MembersInjector;
import enterCode.EnterCodeFragment;
import enterCode.SmsCodeRepository;

/**
 * Static field setters for EnterCodeFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class EnterCodeFragmentInjector implements MembersInjector {

  /**
   * Gives the fragment the shared channel that SMS receivers post parsed codes to.
   */
  public static void injectSmsCodeChannel(EnterCodeFragment instance, SmsCodeRepository smsCodeRepository) {
    instance.smsCodeRepository = smsCodeRepository;
  }

  public static void injectAppPreferences(EnterCodeFragment instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  public static void injectAnalytics(EnterCodeFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectJson(EnterCodeFragment instance, Moshi jsonMapper) {
    instance.jsonMapper = jsonMapper;
  }
}
