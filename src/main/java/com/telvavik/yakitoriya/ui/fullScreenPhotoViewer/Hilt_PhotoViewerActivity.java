package com.telvavik.yakitoriya.ui.fullScreenPhotoViewer;

import app.base2.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;
import activity.ActivityDependencies;

/**
 * Hilt base of PhotoViewerActivity: HiltActivity builds the component, this injects the fields once.
 */
public abstract class Hilt_PhotoViewerActivity extends HiltActivity {
  @Override
  protected void injectMembers(Object component) {
    ((ActivityDependencies) component).inject(UnsafeCasts.<PhotoViewerActivity>unsafeCast(this));
  }
}
