package app.search;

import app.base2.HiltScreenFragment;
import search.SearchComponent;

/**
 * Hilt base of SearchFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_SearchFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((SearchComponent) component).inject(
        (SearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
