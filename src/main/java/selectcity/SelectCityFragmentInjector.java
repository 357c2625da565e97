package selectcity;

import app.analytics.Analytics2;
import app.selectcity.CityAdapter;
import app.selectcity.SelectCityFragment;
import dagger.MembersInjector;
import location.LocationProvider;

/**
 * Static field setters for SelectCityFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class SelectCityFragmentInjector implements MembersInjector {

  public static void injectCitiesAdapter(SelectCityFragment instance, CityAdapter citiesAdapter) {
    instance.citiesAdapter = citiesAdapter;
  }

  public static void injectAnalytics(SelectCityFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocationHelper(SelectCityFragment instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
