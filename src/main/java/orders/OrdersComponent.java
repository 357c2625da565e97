package orders;

import ui.orders.OrdersFragment;

/**
 * Injects the fields of a OrdersFragment; the component of its scope implements it.
 */
public interface OrdersComponent {

  void inject(OrdersFragment fragment);
}
