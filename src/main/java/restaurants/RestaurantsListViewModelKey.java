package restaurants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RestaurantsListViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of RestaurantsListViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.restaurant.list.RestaurantsListViewModel");
  }
}
