package com.telvavik.yakitoriya.ui.settings;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of ContactUsFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_ContactUsFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((ContactUsComponent) component).inject(
        (ContactUsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
