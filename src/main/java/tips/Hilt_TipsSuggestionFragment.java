package tips;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of TipsSuggestionFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_TipsSuggestionFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((TipsComponent) component).inject(
        (TipsSuggestionFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
