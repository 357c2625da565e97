package ui.cardedit;

import app.base2.HiltScreenFragment;
import cardedit.CardEditComponent;

/**
 * Hilt base of CardEditFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_CardEditFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((CardEditComponent) component).inject(
        (CardEditFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
