package addresslist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddressListViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of AddressListViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.address.list.AddressListViewModel");
  }
}
