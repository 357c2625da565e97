package app.address.search;

import app.base2.HiltScreenFragment;
import addresssearch.AddressSearchComponent;

/**
 * Hilt base of AddressSearchFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_AddressSearchFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AddressSearchComponent) component).inject(
        (AddressSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
