package yb;

import app.analytics.AppsFlyerTracker;

public abstract class PaymentFragmentFieldInjector  implements od.b_2 {

  /**
   * Sets the AppsFlyerTracker field directly on the fragment.
   */
  public static void injectPaymentDependency(PaymentFragment instance, AppsFlyerTracker host) {
    instance.appsFlyerTracker = host;
  }
}
