package app.payment.select

/**
 * The payment method sheet under the names its callers give it.
 */
typealias SelectPaymentBottomSheet = SelectPaymentBottomSheetFragment

typealias PaymentMethodBottomSheet = SelectPaymentBottomSheetFragment
