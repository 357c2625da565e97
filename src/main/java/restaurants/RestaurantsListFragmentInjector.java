package restaurants;

import dagger.MembersInjector;
import location.LocationProvider;
import ui.restaurants.RestaurantAdapter;
import ui.restaurants.RestaurantsListFragment;

/**
 * Static field setters for RestaurantsListFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class RestaurantsListFragmentInjector implements MembersInjector {

  public static void injectRestaurantsAdapter(RestaurantsListFragment instance, RestaurantAdapter restaurantAdapter) {
    instance.restaurantAdapter = restaurantAdapter;
  }

  public static void injectLocationHelper(RestaurantsListFragment instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
