package search;

import app.analytics.Analytics2;
import app.search.SearchFragment;
import dagger.MembersInjector;

/**
 * Static field setters for SearchFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class SearchFragmentInjector implements MembersInjector {

  public static void injectAnalytics(SearchFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
