package tips;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of TipsFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_TipsFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((TipsFragmentComponent) component).inject(
        (TipsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
