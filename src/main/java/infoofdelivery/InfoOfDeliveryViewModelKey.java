package infoofdelivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InfoOfDeliveryViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of InfoOfDeliveryViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.infoofdelivery.InfoOfDeliveryViewModel");
  }
}
