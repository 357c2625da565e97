// Stand-in for com.yandex.mapkit.map.MapWindow (Yandex MapKit, not served here): the window of a
// MapView that holds its Map, and passes the view's touches to it.
package com.yandex.mapkit.map;

import android.view.MotionEvent;
import android.view.View;

public final class MapWindow {

    private final Map map;

    public MapWindow(View host) {
        this.map = new Map(host);
    }

    public Map getMap() {
        return map;
    }

    /** Used by the stand-in MapView only. */
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }
}
