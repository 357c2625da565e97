package com.telvavik.yakitoriya.ui.promo.detail;

import app.base2.HiltScreenFragment;
import promo.PromoComponent;

/**
 * Hilt base of PromoDetailFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_PromoDetailFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((PromoComponent) component).inject(
        (PromoDetailFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
