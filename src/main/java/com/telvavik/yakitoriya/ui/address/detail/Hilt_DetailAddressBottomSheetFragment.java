package com.telvavik.yakitoriya.ui.address.detail;

import addressdetail.AddressDetailFragmentComponent;
import app.base2.HiltBottomSheet;

/**
 * Hilt base of DetailAddressBottomSheetFragment: HiltBottomSheet does the attach work, this
 * injects the fields once.
 */
public abstract class Hilt_DetailAddressBottomSheetFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AddressDetailFragmentComponent) component).inject(
        (DetailAddressBottomSheetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
