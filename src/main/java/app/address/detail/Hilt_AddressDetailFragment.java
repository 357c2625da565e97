package app.address.detail;

import app.base2.HiltScreenFragment;
import addressdetail.AddressDetailComponent;

/**
 * Hilt base of AddressDetailFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_AddressDetailFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AddressDetailComponent) component).inject(
        (AddressDetailFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
