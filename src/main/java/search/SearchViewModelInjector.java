package search;

import com.telvavik.yakitoriya.ui.search.SearchViewModel;

import app.analytics.Analytics2;
import dagger.MembersInjector;

public abstract class SearchViewModelInjector implements MembersInjector {

  /**
   * Sets the analytics field on the view model after it is built.
   */
  public static void injectAnalytics(SearchViewModel instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
