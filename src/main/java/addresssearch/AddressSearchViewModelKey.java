package addresssearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddressSearchViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of AddressSearchViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.address.search.AddressSearchViewModel");
  }
}
