package com.telvavik.yakitoriya.ui.promo.products;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of PromoProductsFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_PromoProductsFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((PromoProductsComponent) component).inject(
        (PromoProductsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
