package com.telvavik.yakitoriya.ui.bonuses;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of HistoryFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_HistoryFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((HistoryComponent) component).inject(
        (HistoryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
