package promocodes;

import dagger.MembersInjector;

/**
 * Static field setters for PromoCodesFragment; each writes one field directly, so those fields
 * cannot be private.
 */
public abstract class PromoCodesFragmentInjector implements MembersInjector {

  public static void injectPromoCodesAdapter(PromoCodesFragment instance, PromoCodesAdapter promoCodesAdapter) {
    instance.promoCodesAdapter = promoCodesAdapter;
  }
}
