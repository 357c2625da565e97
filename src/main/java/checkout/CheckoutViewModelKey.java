package checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CheckoutViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of CheckoutViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.checkout.CheckoutViewModel");
  }
}
