package address;

import app.address.DeliveryTabsFragment;

/**
 * Injects the fields of a DeliveryTabsFragment; the component of its scope implements it.
 */
public interface AddressComponent {

  void inject(DeliveryTabsFragment fragment);
}
