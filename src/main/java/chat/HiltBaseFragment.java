/*
 * Hilt base for a bottom sheet fragment that creates its component on first demand and injects a
 * SupportFragment on attach. Attaching builds a single context wrapper, records the getContext
 * flag and runs inject, which casts the component to SupportFragmentComponent and this instance to
 * SupportFragment. getContext and onGetLayoutInflater return wrapped contexts, and view model
 * creation goes through Hilt's default factory. The wrapper, the flag and the injected marker are
 * never cleared once set.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseBottomSheet;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<T extends ViewBinding> extends BaseBottomSheet<T> implements GeneratedComponentManagerHolder {

	/**
	 * Volatile so the manager built inside the lock is fully visible to threads that skip the
	 * lock.
	 */
	private volatile FragmentComponentManager componentManager;
	/**
	 * Dedicated lock object, so outside synchronization on the fragment cannot block creation.
	 */
	private final Object componentLock = new Object();
	/**
	 * Made once on first attach and reused afterwards; repeat attaches are checked against its
	 * activity.
	 */
	private ContextWrapper contextWrapper;
	/**
	 * Stays false until the wrapper is built, so getContext returns null before any attach.
	 */
	private boolean injectedContext;
	/**
	 * Makes inject run once even though both onAttach overloads call it.
	 */
	private boolean injected = false;

	/**
	 * Only the first call builds the wrapper and reads the flag, so it must first run after
	 * attach, when super.getContext() is non-null.
	 */
	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Lazily creates the component manager via createComponentManager().
	 *
	 * @see #createComponentManager()
	 */
	public final FragmentComponentManager componentManager() {
		// The second null check inside the lock stops two threads that both saw null from each
		// creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Override to provide your own FragmentComponentManager instance.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**
	 * Injects this fragment once; called on attach.
	 */
	protected void inject() {
		if (!injected) {
			// Set before injecting, so a failed injection is not repeated on a later attach.
			injected = true;
			SupportFragmentComponent component = ((SupportFragmentComponent) generatedComponent());
			// The concrete instance must be a SupportFragment, or this cast fails.
			SupportFragment fragment = UnsafeCasts.unsafeCast(this);
			component.inject(fragment);
		}
	}

	@Override
	public final Object generatedComponent() {
		// Goes through componentManager(), so the first caller triggers creation of the component.
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Without an attached context the wrapper is only returned when the flag allows it.
		if (super.getContext() == null && !injectedContext) {
			return null;
		}

		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the base factory through Hilt so this fragment's view models are created with its
		// dependencies.
		return DefaultViewModelFactories.getFragmentFactory(
				this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		// Base attach runs first so the wrapper is built from a non-null context.
		super.onAttach(context);
		ensureContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Returns a clone of the inflater whose context is wrapped with this fragment, so inflated
		// views get that wrapper as their context.
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Captured before ensureContextWrapper; null means first attach and skips the activity
		// check.
		ContextWrapper wrappedContext = contextWrapper;
		// A repeat attach must come from the same activity the wrapper was built for, or this
		// fails with the message below.
		Preconditions.checkState(
				wrappedContext == null
						|| FragmentComponentManager.findActivity(wrappedContext) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		inject();
	}
}
