/*
 * Static setters for MainFragment's injected fields, one per field. Each stores its argument on
 * the instance and returns nothing, so the calls can run in any order and a repeated call just
 * overwrites the field. Several method names differ from the field they set, so search by field
 * name when changing a field.
 */
package main;

import app.analytics.Analytics2;
import app.analytics.AppsFlyerTracker;
import app.home.CategoryAdapter;
import app.home.MainTabs;
import app.home.NavigationSelector;
import app.preferences.AppPreferences;
import app.repository.CartRepository;
import app.repository.CartStore;
import app.repository.OrderSettingsRepository;
import com.telvavik.yakitoriya.ui.main.MainFragment;
import dagger.MembersInjector;

/**
 * Static field setters for MainFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class MainFragmentInjector implements MembersInjector {

  public static void injectMainTabs(MainFragment instance, MainTabs navigationItemsHelper) {
    instance.navigationItemsHelper = navigationItemsHelper;
  }

  public static void injectCategoryAdapter(MainFragment instance, CategoryAdapter popupCategoryAdapter) {
    instance.popupCategoryAdapter = popupCategoryAdapter;
  }

  public static void injectAnalytics(MainFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppPreferences(MainFragment instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  /**
   * Despite the method's name, this fills catalogRepository with a CartRepository; cartStore, set
   * below, is a separate field.
   */
  public static void injectCartManager(MainFragment instance, CartRepository catalogRepository) {
    instance.catalogRepository = catalogRepository;
  }

  public static void injectOrderSettingsRepository(MainFragment instance, OrderSettingsRepository cartSettingsRepository) {
    instance.cartSettingsRepository = cartSettingsRepository;
  }

  public static void injectCartStore(MainFragment instance, CartStore cartStore) {
    instance.cartStore = cartStore;
  }

  /**
   * This setter and MainActivityInjector's setter of the same name each fill a field called
   * appsFlyerAnalytics in their own class.
   */
  public static void injectAnalyticsTracker(MainFragment instance, AppsFlyerTracker appsFlyerAnalytics) {
    instance.appsFlyerAnalytics = appsFlyerAnalytics;
  }

  public static void injectNavigationSelector(MainFragment instance, NavigationSelector navBarEvents) {
    instance.navBarEvents = navBarEvents;
  }
}
