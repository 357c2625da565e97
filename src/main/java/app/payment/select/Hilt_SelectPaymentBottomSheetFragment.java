package app.payment.select;

import app.base2.HiltBottomSheet;
import paymentselect.PaymentSelectComponent;

/**
 * Hilt base of SelectPaymentBottomSheetFragment: HiltBottomSheet does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_SelectPaymentBottomSheetFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((PaymentSelectComponent) component).inject(
        (SelectPaymentBottomSheetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
