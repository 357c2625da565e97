package info;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of InfoFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_InfoFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((InfoComponent) component).inject(
        (InfoFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
