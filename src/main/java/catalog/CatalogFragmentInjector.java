/*
 * Seven static setters, one per CatalogFragment dependency, each assigning its argument to the
 * matching field with no check. Several method, parameter and field names differ from the types
 * they carry, so the type of each parameter is what tells which dependency a setter writes.
 */
package catalog;

import app.analytics.Analytics2;
import app.analytics.AppsFlyerTracker;
import app.home.NavigationSelector;
import app.preferences.AppPreferences;
import app.repository.AuthRepository;
import app.repository.StartBannerRepository;
import dagger.MembersInjector;
import ui.catalog.CatalogFragment;
import ui.catalog.HomeAddressAnimationInfo;

/**
 * Static field setters for CatalogFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class CatalogFragmentInjector implements MembersInjector {

  public static void injectAppPreferences(CatalogFragment instance, AppPreferences preferencesStorage) {
    instance.preferencesStorage = preferencesStorage;
  }

  public static void injectAnalytics(CatalogFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  /**
   * An AppsFlyerTracker is stored in the field appsFlyerAnalytics, beside the separate Analytics2
   * field above.
   */
  public static void injectAnalyticsTracker(CatalogFragment instance, AppsFlyerTracker appsFlyerAnalytics) {
    instance.appsFlyerAnalytics = appsFlyerAnalytics;
  }

  /**
   * The NavigationSelector is stored in the field navBarEvents.
   */
  public static void injectNavigationSelector(CatalogFragment instance, NavigationSelector navBarEvents) {
    instance.navBarEvents = navBarEvents;
  }

  public static void injectAuthRepository(CatalogFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  /**
   * The method name says stories, but both the argument and the field it writes are the
   * StartBannerRepository.
   */
  public static void injectStoriesRepository(CatalogFragment instance, StartBannerRepository startBannerRepository) {
    instance.startBannerRepository = startBannerRepository;
  }

  public static void injectHomeAddressAnimationInfo(CatalogFragment instance, HomeAddressAnimationInfo homeAddressAnimationInfo) {
    instance.homeAddressAnimationInfo = homeAddressAnimationInfo;
  }
}
