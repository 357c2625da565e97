package ui.cart.promocode;

import app.base2.HiltBottomSheet;
import promocode.PromoCodeComponent;

/**
 * Hilt base of PromocodeFragment: HiltBottomSheet does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_PromocodeFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((PromoCodeComponent) component).inject(
        (PromocodeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
