package infoofdelivery;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of InfoOfDeliveryFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_InfoOfDeliveryFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((InfoOfDeliveryComponent) component).inject(
        (InfoOfDeliveryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
