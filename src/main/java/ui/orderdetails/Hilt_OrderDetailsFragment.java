package ui.orderdetails;

import app.base2.HiltScreenFragment;
import order.OrderComponent;

/**
 * Hilt base of OrderDetailsFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_OrderDetailsFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((OrderComponent) component).inject(
        (OrderDetailsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
