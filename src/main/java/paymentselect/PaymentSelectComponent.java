package paymentselect;

import app.payment.select.SelectPaymentBottomSheetFragment;

/**
 * Injects the fields of a SelectPaymentBottomSheetFragment; the component of its scope implements it.
 */
public interface PaymentSelectComponent {

  void inject(SelectPaymentBottomSheetFragment fragment);
}
