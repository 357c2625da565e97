/*
 * Static setters, each writing one injected dependency into a RestaurantsMapFragment field: the
 * preferences, the marker adapter and the location provider.
 */
package restaurantsmap;

import app.preferences.AppPreferences;
import app.restaurant.ui.RestaurantsAdapter;
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment;
import dagger.MembersInjector;
import location.LocationProvider;

/**
 * Static field setters for RestaurantsMapFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class RestaurantsMapFragmentInjector implements MembersInjector {

  public static void injectAppPreferences(RestaurantsMapFragment instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  /**
   * Despite its name, this method fills the fragment's adapter field with a RestaurantsAdapter.
   */
  public static void injectRestaurantMarkerAdapter(RestaurantsMapFragment instance, RestaurantsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectLocationHelper(RestaurantsMapFragment instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
