package com.telvavik.yakitoriya.ui.promo.products;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromoProductsViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of PromoProductsViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.promo.products.PromoProductsViewModel");
  }
}
