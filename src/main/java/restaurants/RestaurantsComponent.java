package restaurants;

import ui.restaurants.RestaurantsFragment;

/**
 * Injects the fields of a RestaurantsFragment; the component of its scope implements it.
 */
public interface RestaurantsComponent {

  void inject(RestaurantsFragment fragment);
}
