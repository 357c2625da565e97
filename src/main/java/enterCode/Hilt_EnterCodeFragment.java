package enterCode;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of EnterCodeFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_EnterCodeFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((EnterCodeComponent) component).inject(
        (EnterCodeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
