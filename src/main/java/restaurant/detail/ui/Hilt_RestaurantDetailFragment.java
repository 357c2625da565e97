package restaurant.detail.ui;

import app.base2.HiltScreenFragment;
import restaurantdetail.RestaurantDetailComponent;

/**
 * Hilt base of RestaurantDetailFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_RestaurantDetailFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((RestaurantDetailComponent) component).inject(
        (RestaurantDetailFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
