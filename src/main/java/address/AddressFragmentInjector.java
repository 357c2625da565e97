package address;

import app.address.DeliveryTabsFragment;
import app.repository.AddressRepository;
import dagger.MembersInjector;

/**
 * Static field setters for DeliveryTabsFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class AddressFragmentInjector implements MembersInjector {

  public static void injectAddressRepository(DeliveryTabsFragment instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
