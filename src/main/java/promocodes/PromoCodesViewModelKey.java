package promocodes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromoCodesViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of PromoCodesViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.promocode.list.PromoCodesViewModel");
  }
}
