/*
 * Provides static member-injection helpers for YakitoriyaApplication. Each helper assigns an
 * already-built dependency to one field of the application.
 */
package app.base;

import app.analytics.Analytics2;
import com.telvavik.yakitoriya.YakitoriyaApplication;
import com.telvavik.yakitoriya.utils.RichMediaHandler;
import app.preferences.AppPreferences;
import dagger.MembersInjector;

/**
 * The class lives in another package, so these assignments compile only because the target fields
 * are public.
 */
public abstract class ApplicationInjector implements MembersInjector {
    /**
     * Overwrites any earlier value without a null check, so a null argument leaves the field null.
     */
    public static void injectAnalytics(YakitoriyaApplication injectedInstance, Analytics2 analytics) {
        injectedInstance.analytics = analytics;
    }

    public static void injectInAppNotificationController(YakitoriyaApplication injectedInstance, RichMediaHandler inAppNotificationController) {
        injectedInstance.inAppNotificationController = inAppNotificationController;
    }

    public static void injectPreferencesStorage(YakitoriyaApplication injectedInstance, AppPreferences preferencesStorage) {
        injectedInstance.preferencesStorage = preferencesStorage;
    }
}
