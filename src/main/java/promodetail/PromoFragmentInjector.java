package promodetail;

import app.analytics.Analytics2;
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment;
import dagger.MembersInjector;

/**
 * Static field setters for PromoDetailFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class PromoFragmentInjector implements MembersInjector {

  public static void injectAnalytics(PromoDetailFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
