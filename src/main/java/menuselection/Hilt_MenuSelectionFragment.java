package menuselection;

import app.base2.HiltScreenFragment;
import menu.MenuComponent;

/**
 * Hilt base of MenuSelectionFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_MenuSelectionFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((MenuComponent) component).inject(
        (MenuSelectionFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
