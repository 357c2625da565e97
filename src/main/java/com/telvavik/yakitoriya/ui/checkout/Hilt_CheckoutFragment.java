package com.telvavik.yakitoriya.ui.checkout;

import app.base2.HiltScreenFragment;
import checkout.CheckoutComponent;

/**
 * Hilt base of CheckoutFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_CheckoutFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((CheckoutComponent) component).inject(
        (CheckoutFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
