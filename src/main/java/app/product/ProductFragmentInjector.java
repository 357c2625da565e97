/*
 * Static helpers that write the given Analytics2 and AppPreferences objects straight into the
 * analytics and preferencesStorage fields of a ProductFragment, one field per call, with no checks
 * on the values.
 */
package app.product;

import app.analytics.Analytics2;
import com.telvavik.yakitoriya.ui.product.ProductFragment;
import dagger.MembersInjector;
import app.preferences.AppPreferences;

public abstract class ProductFragmentInjector implements MembersInjector {

  public static void injectAnalytics(
      final ProductFragment productFragment,
      final Analytics2 analytics
  ) {
    productFragment.analytics = analytics;
  }

  public static void injectPreferencesStorage(
      final ProductFragment productFragment,
      final AppPreferences preferencesStorage
  ) {
    productFragment.preferencesStorage = preferencesStorage;
  }

}
