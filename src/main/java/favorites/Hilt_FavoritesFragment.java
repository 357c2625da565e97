package favorites;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of FavoritesFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_FavoritesFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((FavoritesComponent) component).inject(
        (FavoritesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
