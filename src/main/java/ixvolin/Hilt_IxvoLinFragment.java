package ixvolin;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of IxvoLinFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_IxvoLinFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((IxvoLinComponent) component).inject(
        (IxvoLinFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
