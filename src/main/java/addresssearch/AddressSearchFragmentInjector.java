package addresssearch;

import app.address.search.AddressSearchFragment;
import app.address.search.SuggestAdapter;
import dagger.MembersInjector;

/**
 * Static field setters for AddressSearchFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class AddressSearchFragmentInjector implements MembersInjector {

  public static void injectAddressSearchAdapter(AddressSearchFragment instance, SuggestAdapter adapter) {
    instance.adapter = adapter;
  }
}
