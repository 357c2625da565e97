// Stand-in for com.yandex.mapkit.search.Search (Yandex MapKit search, not served here): makes
// search managers.
package com.yandex.mapkit.search;

public final class Search {

    Search() {
    }

    public SearchManager createSearchManager(SearchManagerType searchManagerType) {
        return new SearchManager();
    }
}
