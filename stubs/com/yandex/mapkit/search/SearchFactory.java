// Stand-in for com.yandex.mapkit.search.SearchFactory (Yandex MapKit search, not served here): hands
// out the one Search.
package com.yandex.mapkit.search;

import android.content.Context;

public final class SearchFactory {

    private static final Search INSTANCE = new Search();

    private SearchFactory() {
    }

    public static void initialize(Context context) {
    }

    public static Search getInstance() {
        return INSTANCE;
    }
}
