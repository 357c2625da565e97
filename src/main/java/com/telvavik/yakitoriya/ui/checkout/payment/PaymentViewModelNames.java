/*
 * Supplies a constant fully qualified view model class name, read by PaymentViewModelKey.
 */
package com.telvavik.yakitoriya.ui.checkout.payment;

public abstract class PaymentViewModelNames {

  public static String getViewModelClassName() {
    return "com.telvavik.yakitoriya.ui.checkout.payment.OnlinePaymentViewModel";
  }
}
