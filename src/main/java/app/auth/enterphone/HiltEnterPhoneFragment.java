/*
 * Base fragment that connects Hilt injection to an EnterPhoneFragment subclass. On attach it wraps
 * the host context in a component-aware ContextWrapper and injects members once, using a component
 * manager that is created lazily and kept for the fragment's life. getContext, the layout inflater
 * and the default ViewModel factory all go through that component, so views and view models can
 * reach injected dependencies. The subclass must be an EnterPhoneFragment, and the component must
 * implement EnterPhoneInjector, or the casts in inject fail.
 */
package app.auth.enterphone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseScreenFragment;

import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

public abstract class HiltEnterPhoneFragment<T extends ViewBinding> extends BaseScreenFragment<T> implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach or getContext call and reused afterward. onAttach(Activity) checks
     * it against later attaches.
     */
    private ContextWrapper componentContext;
    /**
     * Holds the get-context-fix flag. When it is false, getContext returns null once the base
     * context is gone.
     */
    private boolean hiltContextReady;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injection. Both onAttach overloads call inject, and this flag makes the members get
     * filled only once.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep that first
        // wrapper, even across a new attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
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
            // The flag is set before the inject call, so if injection throws, it is not tried
            // again.
            injected = true;
            ((EnterPhoneInjector) generatedComponent()).inject(((EnterPhoneFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the base context gone this returns null, unless the flag read in initializeContext
        // was true; in that case the cached wrapper is still returned.
        if (super.getContext() == null && !hiltContextReady)
            return null;
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment are built through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the component-aware context, so views inflated for this fragment can
        // resolve its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with the message below when a wrapper from an earlier attach belongs to a
        // different activity.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
