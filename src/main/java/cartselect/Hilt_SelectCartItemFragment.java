package cartselect;

import app.base2.HiltBottomSheet;

/**
 * Hilt base of SelectCartItemFragment: HiltBottomSheet does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_SelectCartItemFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((CartSelectComponent) component).inject(
        (SelectCartItemFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
