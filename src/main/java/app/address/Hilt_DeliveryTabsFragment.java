package app.address;

import app.base2.HiltScreenFragment;
import address.AddressComponent;

/**
 * Hilt base of DeliveryTabsFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_DeliveryTabsFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AddressComponent) component).inject(
        (DeliveryTabsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
