package rateorder;

import app.analytics.Analytics2;
import app.orderrating.RateOrderFragment;
import dagger.MembersInjector;

/**
 * Static field setters for RateOrderFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class RateOrderFragmentInjector implements MembersInjector {

  public static void injectAnalytics(RateOrderFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
