package com.telvavik.yakitoriya.ui.promo.products;

import app.preferences.AppPreferences;
import dagger.MembersInjector;

/**
 * Static field setters for PromoProductsFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class PromoProductsFragmentInjector implements MembersInjector {

  public static void injectAppPreferences(PromoProductsFragment instance, AppPreferences presenter) {
    instance.presenter = presenter;
  }
}
