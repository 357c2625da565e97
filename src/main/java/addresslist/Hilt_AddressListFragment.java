package addresslist;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of AddressListFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_AddressListFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AddressListComponent) component).inject(
        (AddressListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
