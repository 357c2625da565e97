package restaurantdetail;

import restaurant.detail.ui.RestaurantDetailFragment;

/**
 * Injects the fields of a RestaurantDetailFragment; the component of its scope implements it.
 */
public interface RestaurantDetailComponent {

  void inject(RestaurantDetailFragment fragment);
}
