package orders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrdersViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of OrdersViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.orders.OrdersViewModel");
  }
}
