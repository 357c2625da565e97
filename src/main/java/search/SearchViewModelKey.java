package search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of SearchViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.search.SearchViewModel");
  }
}
