// Stand-in for com.yandex.mapkit.MapKitFactory (Yandex MapKit, not served here): keeps the API key
// and hands out the one MapKit runtime. No map service is contacted.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {

    private static final MapKit INSTANCE = new MapKit();
    private static String apiKey;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
