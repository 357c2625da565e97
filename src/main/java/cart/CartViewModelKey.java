package cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CartViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of CartViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.cart.CartViewModel");
  }
}
