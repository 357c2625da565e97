package com.telvavik.yakitoriya.ui.main;

import app.base2.HiltScreenFragment;
import home.HomeComponent;

/**
 * Hilt base of MainFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_MainFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((HomeComponent) component).inject(
        (MainFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
