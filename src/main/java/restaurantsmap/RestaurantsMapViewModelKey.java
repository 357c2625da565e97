package restaurantsmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RestaurantsMapViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of RestaurantsMapViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapViewModel");
  }
}
