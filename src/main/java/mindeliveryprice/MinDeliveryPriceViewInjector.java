package mindeliveryprice;

import app.repository.AddressRepository;
import app.repository.CartStore;
import com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView;
import dagger.MembersInjector;

/**
 * Static field setters for MinDeliveryPriceView; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class MinDeliveryPriceViewInjector implements MembersInjector {

  public static void injectCartStore(MinDeliveryPriceView instance, CartStore cartStore) {
    instance.cartStore = cartStore;
  }

  public static void injectAddressRepository(MinDeliveryPriceView instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
