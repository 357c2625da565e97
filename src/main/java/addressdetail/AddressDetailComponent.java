package addressdetail;

import app.address.detail.AddressDetailFragment;

/**
 * Injects the fields of a AddressDetailFragment; the component of its scope implements it.
 */
public interface AddressDetailComponent {

  void inject(AddressDetailFragment fragment);
}
