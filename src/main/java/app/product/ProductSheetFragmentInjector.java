/*
 * Static helpers that assign the given Analytics2 to a ProductSheetFragment's analytics field and
 * the given AppPreferences to its field named experiments, each without checks.
 */
package app.product;

import app.analytics.Analytics2;
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment;
import dagger.MembersInjector;
import app.preferences.AppPreferences;

public abstract class ProductSheetFragmentInjector implements MembersInjector {

  public static void injectAnalytics(
      final ProductSheetFragment productSheetFragment,
      final Analytics2 analytics
  ) {
    productSheetFragment.analytics = analytics;
  }

  public static void injectExperiments(
      final ProductSheetFragment productSheetFragment,
      final AppPreferences experiments
  ) {
    productSheetFragment.experiments = experiments;
  }

}
