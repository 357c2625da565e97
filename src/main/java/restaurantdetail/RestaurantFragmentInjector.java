package restaurantdetail;

import app.preferences.AppPreferences;
import com.telvavik.yakitoriya.app.ui.ImagePagerAdapter;
import dagger.MembersInjector;
import restaurant.detail.ui.RestaurantDetailFragment;

/**
 * Static field setters for RestaurantDetailFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class RestaurantFragmentInjector implements MembersInjector {

  public static void injectRestaurantInfoAdapter(RestaurantDetailFragment instance, ImagePagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }

  public static void injectAppPreferences(RestaurantDetailFragment instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }
}
