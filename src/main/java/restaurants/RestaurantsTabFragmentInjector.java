package restaurants;

import dagger.MembersInjector;

/**
 * Static field setters for RestaurantsTabFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class RestaurantsTabFragmentInjector implements MembersInjector {

  public static void injectRestaurantsTabAdapter(RestaurantsTabFragment instance, RestaurantsTabAdapter restaurantsTabAdapter) {
    instance.restaurantsTabAdapter = restaurantsTabAdapter;
  }
}
