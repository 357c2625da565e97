package restaurants;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of RestaurantsTabFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_RestaurantsTabFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((RestaurantsTabComponent) component).inject(
        (RestaurantsTabFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
