// Stand-in for com.yandex.mapkit.search.SearchManager (Yandex MapKit search, not served here): makes
// suggest sessions.
package com.yandex.mapkit.search;

public final class SearchManager {

    SearchManager() {
    }

    public SuggestSession createSuggestSession() {
        return new SuggestSession();
    }
}
