/*
 * Gives MinDeliveryPriceView its injected fields as soon as it is constructed. Each constructor
 * calls inject, which creates a ViewComponentManager on first use and asks its component, cast to
 * ViewModelDependencies, to fill in the fields of the concrete view.
 */
package com.telvavik.yakitoriya.ui.mindeliveryprice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import viewmodel.ViewModelDependencies;

/**
 * View base that injects MinDeliveryPriceView fields once, from its constructor, through the view
 * component of the activity the view is inflated in. Views drawn in the layout editor are not
 * injected.
 */
public abstract class Hilt_MinDeliveryPriceView extends AppCompatTextView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Set before the inject call, so injection runs at most once for each instance.
   */
  private boolean injected;

  Hilt_MinDeliveryPriceView(Context context) {
    super(context);
    inject();
  }

  Hilt_MinDeliveryPriceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_MinDeliveryPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager; componentManager calls it only once, on
   * first use, and keeps the result.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    // In edit mode the flag stays false and nothing is injected.
    if (!injected && !isInEditMode()) {
      injected = true;
      ((ViewModelDependencies) generatedComponent()).inject(UnsafeCasts.<MinDeliveryPriceView>unsafeCast(this));
    }
  }
}
