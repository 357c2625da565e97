package addresslist;

import app.analytics.Analytics2;
import dagger.MembersInjector;

/**
 * Static field setters for AddressListFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class AddressListFragmentInjector implements MembersInjector {

  public static void injectAddressListAdapter(AddressListFragment instance, AddressAdapter addressAdapter) {
    instance.addressAdapter = addressAdapter;
  }

  public static void injectAnalytics(AddressListFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
