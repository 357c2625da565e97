package ui.restaurants;

import app.base2.HiltScreenFragment;
import restaurants.RestaurantsComponent;

/**
 * Hilt base of RestaurantsFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_RestaurantsFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((RestaurantsComponent) component).inject(
        (RestaurantsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
