/*
 * Declares the injection entry point for a payment fragment.
 */
package com.telvavik.yakitoriya.ui.checkout.payment;

public interface PaymentFragmentComponent {
  void inject(PaymentFragment fragment);
}
