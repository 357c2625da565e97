package ixvolin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class IxvoLinViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of IxvoLinViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.promo.products.IxvoLinViewModel");
  }
}
