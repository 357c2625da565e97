package ui.restaurants;

import app.base2.HiltScreenFragment;
import restaurants.RestaurantsListComponent;

/**
 * Hilt base of RestaurantsListFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_RestaurantsListFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((RestaurantsListComponent) component).inject(
        (RestaurantsListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
