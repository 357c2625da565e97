// Stand-in for com.yandex.mapkit.map.MapObject (Yandex MapKit, not served here): an object on the
// map, with the listeners told when it is tapped.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public abstract class MapObject {

    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObject() {
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        tapListeners.add(tapListener);
    }

    /** Offers a tap at point to the listeners, in the order added, until one handles it. */
    boolean tap(Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(this, point)) {
                return true;
            }
        }
        return false;
    }
}
