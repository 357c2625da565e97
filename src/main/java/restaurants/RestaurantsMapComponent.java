package restaurants;

import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment;

/**
 * Injects the fields of a RestaurantsMapFragment; the component of its scope implements it.
 */
public interface RestaurantsMapComponent {

  void inject(RestaurantsMapFragment fragment);
}
