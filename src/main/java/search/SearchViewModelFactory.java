/*
 * Builds a SearchViewModel from a recent queries store, the product and cart repositories and a
 * cart store. Its analytics field is not set here; SearchViewModelInjector sets it.
 */
package search;

import com.telvavik.yakitoriya.ui.search.SearchViewModel;

import app.repository.CartRepository;
import app.repository.CartStore;
import app.repository.ProductRepository;
import app.repository.RecentQueriesStore;
import dagger.internal.Factory;

public abstract class SearchViewModelFactory implements Factory {

  /**
   * Builds the view model from its four dependencies, passed in constructor order.
   */
  public static SearchViewModel create(RecentQueriesStore recentQueriesStore, ProductRepository productRepository,
      CartRepository cartRepository, CartStore cartStore) {
    return new SearchViewModel(recentQueriesStore, productRepository, cartRepository, cartStore);
  }
}
