package app.orderrating;

import app.base2.HiltScreenFragment;
import rate.RateComponent;

/**
 * Hilt base of RateOrderFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_RateOrderFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((RateComponent) component).inject(
        (RateOrderFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
