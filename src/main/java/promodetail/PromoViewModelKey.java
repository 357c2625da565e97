package promodetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromoViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of PromoViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.promo.detail.PromoViewModel");
  }
}
