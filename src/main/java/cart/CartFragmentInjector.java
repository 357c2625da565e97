/*
 * Four static setters, one per CartFragment dependency: analytics, preferences, cart item builder
 * and address repository. Each assigns its argument to the fragment field unchanged, with no null
 * check, so whatever is passed is what the fragment later reads.
 */
package cart;

import app.analytics.Analytics2;
import app.cart.ui.CartItemsBuilder;
import app.preferences.AppPreferences;
import app.repository.AddressRepository;
import com.telvavik.yakitoriya.ui.cart.CartFragment;
import dagger.MembersInjector;

/**
 * Static field setters for CartFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class CartFragmentInjector implements MembersInjector {

  public static void injectAnalytics(CartFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppPreferences(CartFragment instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  /**
   * The CartItemsBuilder goes into the field named cartItemsController, so the field name and its
   * type differ.
   */
  public static void injectCartItemsBuilder(CartFragment instance, CartItemsBuilder cartItemsController) {
    instance.cartItemsController = cartItemsController;
  }

  public static void injectAddressRepository(CartFragment instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
