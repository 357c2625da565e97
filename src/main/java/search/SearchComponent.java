package search;

import app.search.SearchFragment;

/**
 * Injects the fields of a SearchFragment; the component of its scope implements it.
 */
public interface SearchComponent {

  void inject(SearchFragment fragment);
}
