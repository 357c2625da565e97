package addressdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddressDetailViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of AddressDetailViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.address.detail.AddressDetailViewModel");
  }
}
