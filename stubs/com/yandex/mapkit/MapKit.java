// Stand-in for com.yandex.mapkit.MapKit (Yandex MapKit, not served here): the runtime that screens
// start and stop with their maps. It only counts the screens that have it started.
package com.yandex.mapkit;

public final class MapKit {

    private int started;

    MapKit() {
    }

    public void onStart() {
        started++;
    }

    public void onStop() {
        started--;
    }
}
