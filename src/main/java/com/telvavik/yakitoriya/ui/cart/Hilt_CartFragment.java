package com.telvavik.yakitoriya.ui.cart;

import app.base2.HiltScreenFragment;
import cart.CartComponent;

/**
 * Hilt base of CartFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_CartFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((CartComponent) component).inject(
        (CartFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
