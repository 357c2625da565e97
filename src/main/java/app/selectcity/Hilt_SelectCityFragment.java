package app.selectcity;

import app.base2.HiltScreenFragment;
import selectcity.SelectCityComponent;

/**
 * Hilt base of SelectCityFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_SelectCityFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((SelectCityComponent) component).inject(
        (SelectCityFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
