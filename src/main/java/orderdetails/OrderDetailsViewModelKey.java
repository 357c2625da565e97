package orderdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrderDetailsViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of OrderDetailsViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.orderdetails.OrderDetailsViewModel");
  }
}
