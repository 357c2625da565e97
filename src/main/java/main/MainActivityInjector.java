/*
 * Static setters that write MainActivity's injected fields, each taking the instance and the value
 * to store. Some method names differ from the field they write: injectAppStateHolder fills
 * inAppNotificationController, and injectAnalyticsTracker fills appsFlyerAnalytics. No setter
 * checks for null or depends on another, so the calls can run in any order, and a repeated call
 * just overwrites the field.
 */
package main;

import app.analytics.AppsFlyerTracker;
import app.input.ScreenStack;
import app.preferences.AppPreferences;
import com.telvavik.yakitoriya.ui.main.MainActivity;
import com.telvavik.yakitoriya.utils.RichMediaHandler;
import dagger.MembersInjector;
import tips.OrderTipsPresenter;

/**
 * Static field setters for MainActivity; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class MainActivityInjector implements MembersInjector {

  public static void injectAppPreferences(MainActivity instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  public static void injectTipsManager(MainActivity instance, OrderTipsPresenter tipsManager) {
    instance.tipsManager = tipsManager;
  }

  public static void injectScreenStack(MainActivity instance, ScreenStack currentScreenTracker) {
    instance.currentScreenTracker = currentScreenTracker;
  }

  public static void injectAppStateHolder(MainActivity instance, RichMediaHandler inAppNotificationController) {
    instance.inAppNotificationController = inAppNotificationController;
  }

  public static void injectAnalyticsTracker(MainActivity instance, AppsFlyerTracker appsFlyerAnalytics) {
    instance.appsFlyerAnalytics = appsFlyerAnalytics;
  }
}
