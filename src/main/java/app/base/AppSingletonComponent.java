/*
 * Declares the app-wide injection component as one abstract type. It joins the app's own component
 * and dependency interfaces, the SMS injector and receiver interfaces, and Hilt's entry points for
 * the fragment-context flag and the activity-retained and service component builders. A generated
 * subclass must therefore serve all of them from one object. The getters below satisfy
 * AppDependencies by forwarding to the component's own provision methods.
 */
package app.base;

import app.analytics.AppsFlyerTracker;
import app.di.AppDependencies;
import app.repository.CartStore;
import com.squareup.moshi.Moshi;
import com.telvavik.yakitoriya.utils.ErrorMessageResolver;
import com.telvavik.yakitoriya.utils.NotificationHelper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import sms.SmsInjector;
import sms.SmsReceiverComponent;

/**
 * Abstract so that the generated subclass supplies every provision and inject method; this class
 * only adds the AppDependencies bridge.
 */
public abstract class AppSingletonComponent implements AppComponent, AppDependencies,
        SmsInjector, SmsReceiverComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {

    // AppDependencies reads the same shared objects that AppComponent hands out.

    @Override
    public ErrorMessageResolver getErrorMessageResolver() {
        // Returns whatever the inherited errorMessageResolver() binding yields, so both access
        // paths share one binding.
        return errorMessageResolver();
    }

    @Override
    public Moshi getMoshi() {
        // The Moshi getter reads the binding exposed as json().
        return json();
    }

    @Override
    public CartStore getCartHolder() {
        // The getter name says holder but returns the CartStore from cartStore(); callers of
        // either path see the same store binding.
        return cartStore();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
        return notificationHelper();
    }

    @Override
    public AppsFlyerTracker getAppsFlyerTracker() {
        // The tracker comes from analyticsTracker(), typed here as AppsFlyerTracker.
        return analyticsTracker();
    }
}
