/*
 * Declares what the application-level component offers: one injection entry point for the
 * application object, and five accessors for its objects, including the Moshi instance and the
 * cart store.
 */
package app.base;

import com.squareup.moshi.Moshi;
import com.telvavik.yakitoriya.YakitoriyaApplication;
import com.telvavik.yakitoriya.utils.ErrorMessageResolver;
import com.telvavik.yakitoriya.utils.NotificationHelper;

import app.analytics.AppsFlyerTracker;
import app.repository.CartStore;

/**
 * Application-level injector and the shared objects the application component hands out.
 */
public interface AppComponent {

  void inject(YakitoriyaApplication application);

  NotificationHelper notificationHelper();

  Moshi json();

  CartStore cartStore();

  ErrorMessageResolver errorMessageResolver();

  AppsFlyerTracker analyticsTracker();
}
