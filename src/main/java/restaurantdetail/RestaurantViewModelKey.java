package restaurantdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RestaurantViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of RestaurantViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.restaurant.detail.RestaurantViewModel");
  }
}
