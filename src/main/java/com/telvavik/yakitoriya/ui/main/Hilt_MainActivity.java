package com.telvavik.yakitoriya.ui.main;

import app.base2.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;
import home.HomeActivityComponent;

/**
 * Hilt base of MainActivity: HiltActivity builds the component, this injects the fields once.
 */
public abstract class Hilt_MainActivity extends HiltActivity {
  @Override
  protected void injectMembers(Object component) {
    ((HomeActivityComponent) component).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
