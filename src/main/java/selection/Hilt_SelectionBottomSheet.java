package selection;

import app.base2.HiltBottomSheet;

/**
 * Hilt base of SelectionBottomSheet: HiltBottomSheet does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_SelectionBottomSheet<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((SelectionComponent) component).inject(
        (SelectionBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
