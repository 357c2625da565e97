package promocode;

import app.analytics.Analytics2;
import dagger.MembersInjector;
import ui.cart.promocode.PromocodeFragment;

/**
 * Static field setters for PromocodeFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class PromocodeBottomSheetInjector implements MembersInjector {

  public static void injectAnalytics(PromocodeFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
