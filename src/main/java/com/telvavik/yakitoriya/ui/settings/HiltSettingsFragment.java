/*
 * Base fragment that links the settings screen to Hilt's fragment component. Attaching wraps the
 * host context and then has the component, created lazily through componentManager(), inject this
 * instance cast to SettingsFragment. Both getContext() and the layout inflater return the
 * component-aware wrapper in place of the raw context. initContext() depends on
 * super.getContext(), so it must follow super.onAttach.
 */
package com.telvavik.yakitoriya.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base2.BaseScreenFragment;

public abstract class HiltSettingsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseScreenFragment<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built once and kept for the fragment's whole life; nothing here clears it on detach.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private boolean hasBaseContext;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When true, getContext() still returns the wrapper after the base context has become null.
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager of this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; volatile publishes a manager created by one thread to every other
    // thread.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flipped before injecting, so whichever onAttach overload runs second skips injection; it
      // happens at most once.
      injected = true;
      ((SettingsFragmentComponent) generatedComponent()).inject(
              (SettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested by this fragment come from Hilt's factory, wrapping the superclass
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here receive a context wrapper bound to this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContext(), so the check bites only when an earlier attach already built
    // a wrapper.
    ContextWrapper wrapperContext = componentContext;
    // A wrapper built for an earlier attach must belong to the same activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapperContext == null
            || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
