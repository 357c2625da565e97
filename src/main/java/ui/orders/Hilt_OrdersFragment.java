package ui.orders;

import app.base2.HiltScreenFragment;
import orders.OrdersComponent;

/**
 * Hilt base of OrdersFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_OrdersFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((OrdersComponent) component).inject(
        (OrdersFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
