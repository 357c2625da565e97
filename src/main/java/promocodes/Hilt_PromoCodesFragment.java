package promocodes;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of PromoCodesFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_PromoCodesFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((PromoCodesComponent) component).inject(
        (PromoCodesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
