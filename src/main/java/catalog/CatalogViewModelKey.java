package catalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CatalogViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of CatalogViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.catalog.CatalogViewModel");
  }
}
