// Stand-in for com.yandex.mapkit.search.SearchManagerType (Yandex MapKit search, not served here).
package com.yandex.mapkit.search;

public enum SearchManagerType {
    ONLINE
}
