package restaurants;

import ui.restaurants.RestaurantsListFragment;

/**
 * Injects the fields of a RestaurantsListFragment; the component of its scope implements it.
 */
public interface RestaurantsListComponent {

  void inject(RestaurantsListFragment fragment);
}
