// Stand-in for com.yandex.mapkit.map.MapObjectCollection (Yandex MapKit, not served here): the map's
// objects, kept in the order added.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public final class MapObjectCollection extends MapObject {

    private final Map map;
    private final List<MapObject> objects = new ArrayList<>();

    MapObjectCollection(Map map) {
        this.map = map;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, view);
        objects.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, clusterListener);
        objects.add(collection);
        return collection;
    }

    public void remove(MapObject mapObject) {
        objects.remove(mapObject);
    }

    /** Regroups the clusterized collections after a change of zoom. */
    void recluster() {
        for (MapObject object : objects) {
            if (object instanceof ClusterizedPlacemarkCollection) {
                ((ClusterizedPlacemarkCollection) object).recluster();
            }
        }
    }

    /** Offers a tap at screen x, y to the topmost object there (the last added is on top). */
    boolean tap(float x, float y) {
        for (int i = objects.size() - 1; i >= 0; i--) {
            MapObject object = objects.get(i);
            if (object instanceof ClusterizedPlacemarkCollection) {
                if (((ClusterizedPlacemarkCollection) object).tap(x, y)) {
                    return true;
                }
            } else if (object instanceof PlacemarkMapObject) {
                PlacemarkMapObject placemark = (PlacemarkMapObject) object;
                if (map.isUnder(placemark.getGeometry(), x, y) && placemark.tap(map.pointAt(x, y))) {
                    return true;
                }
            }
        }
        return false;
    }
}
