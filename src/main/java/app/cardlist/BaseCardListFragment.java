/*
 * Base for a card list fragment that builds a Hilt fragment component on demand, injects the
 * concrete CardListFragment once on attach, and hands out a context and layout inflater wrapped
 * for this fragment. componentManager() creates the manager on first use under a lock, and
 * generatedComponent() and inject() both go through it. Both onAttach overloads cache the context
 * wrapper before injecting. The injected flag limits injection to once per instance.
 */
package app.cardlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseScreenFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCardListFragment<T extends androidx.viewbinding.ViewBinding> extends BaseScreenFragment<T> implements GeneratedComponentManagerHolder {

   /**
    * Wrapper around the host context, built on the first attach or the first getContext() call and
    * then reused.
    */
   private ContextWrapper contextWrapper;

   /**
    * Recorded with the wrapper; when true, getContext() keeps returning the cached wrapper even
    * after the base context has gone null.
    */
   private boolean contextWrapperDisabled;

   /**
    * volatile makes the unlocked null check in componentManager() see a fully built manager
    * published by another thread.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentLock = new Object();

   private boolean injected = false;

   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            // Second check under the lock stops two threads that both saw null from each creating
            // a manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // The flag is set before injecting, so the second onAttach overload, or any repeat call,
      // does nothing; the cast relies on the runtime object being a CardListFragment.
      if (!this.injected) {
         this.injected = true;
         ((CardListComponent)this.generatedComponent()).inject((CardListFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no base context and the flag false this returns null; once the flag is recorded true,
      // the earlier wrapper is returned instead.
      if (super.getContext() == null && !this.contextWrapperDisabled) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory wraps the default one, which is still used for view models Hilt
      // does not provide.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the returned inflater see a context wrapped for this fragment
      // rather than the bare host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // An existing wrapper must belong to this same activity, so attaching one instance to a
      // second activity fails the check before anything is re-injected.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }
}
