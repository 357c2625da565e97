package addresssearch;

import app.address.search.AddressSearchFragment;

/**
 * Injects the fields of a AddressSearchFragment; the component of its scope implements it.
 */
public interface AddressSearchComponent {

  void inject(AddressSearchFragment fragment);
}
