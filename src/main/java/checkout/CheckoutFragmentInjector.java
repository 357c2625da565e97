/*
 * Six static setters, one per CheckoutFragment dependency, each assigning its argument to the
 * matching field with no check. The parameter type, not the method name, tells which dependency a
 * setter writes.
 */
package checkout;

import app.analytics.Analytics2;
import app.preferences.AppPreferences;
import app.repository.AddressRepository;
import app.repository.CartStore;
import app.repository.OrderSettingsRepository;
import com.telvavik.yakitoriya.ui.checkout.CheckoutFragment;
import dagger.MembersInjector;
import validation.Validator;

/**
 * Static field setters for CheckoutFragment; each writes one field directly, so those fields cannot
 * be private.
 */
public abstract class CheckoutFragmentInjector implements MembersInjector {

  /**
   * A Validator is stored in the field phoneNumberFormatter; the method name follows the field,
   * not the type.
   */
  public static void injectPhoneNumberFormatter(CheckoutFragment instance, Validator phoneNumberFormatter) {
    instance.phoneNumberFormatter = phoneNumberFormatter;
  }

  public static void injectAnalytics(CheckoutFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppPreferences(CheckoutFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectCartStore(CheckoutFragment instance, CartStore cartStore) {
    instance.cartStore = cartStore;
  }

  /**
   * Both the OrderSettingsRepository and the AddressRepository below are written before the
   * fragment reads them.
   */
  public static void injectOrderSettingsRepository(CheckoutFragment instance,
      OrderSettingsRepository orderSettingsRepository) {
    instance.orderSettingsRepository = orderSettingsRepository;
  }

  public static void injectAddressRepository(CheckoutFragment instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
