/*
 * Offers one static setter that assigns the given tracker directly to the payment fragment's
 * tracker field.
 */
package com.telvavik.yakitoriya.ui.checkout.payment;

import app.analytics.AppsFlyerTracker;

public abstract class PaymentFragmentFieldInjector  implements dagger.MembersInjector {

  public static void injectPaymentDependency(PaymentFragment instance, AppsFlyerTracker host) {
    instance.appsFlyerTracker = host;
  }
}
