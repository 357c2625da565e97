package order;

import ui.orderdetails.OrderDetailsFragment;

/**
 * Injects the fields of a OrderDetailsFragment; the component of its scope implements it.
 */
public interface OrderComponent {

  void inject(OrderDetailsFragment fragment);
}
