package rateorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RateOrderViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of RateOrderViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.rateOrder.RateOrderViewModel");
  }
}
