package com.telvavik.yakitoriya.ui.debug;

import app.base2.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;
import debug.DebugComponent;

/**
 * Hilt base of DebugActivity: HiltActivity builds the component, this injects the fields once.
 */
public abstract class Hilt_DebugActivity extends HiltActivity {
  @Override
  protected void injectMembers(Object component) {
    ((DebugComponent) component).inject(UnsafeCasts.<DebugActivity>unsafeCast(this));
  }
}
