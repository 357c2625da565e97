package com.telvavik.yakitoriya.ui.checkout;

import app.base2.HiltBottomSheet;
import checkout.CheckoutScreenComponent;

/**
 * Hilt base of CheckoutOptionsBottomSheet: HiltBottomSheet does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_CheckoutOptionsBottomSheet<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((CheckoutScreenComponent) component).inject(
        (CheckoutOptionsBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
