package promocode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromocodeViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of PromocodeViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.cart.promocode.PromocodeViewModel");
  }
}
