// Stand-in for com.yandex.mapkit.map.ClusterizedPlacemarkCollection (Yandex MapKit, not served
// here): placemarks that, once clusterPlacemarks is called, are grouped into clusters while the zoom
// is below minZoom. Placemarks closer on screen than clusterRadius (in dp) to the first of a group
// join it; each new group of two or more is announced to the ClusterListener.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public final class ClusterizedPlacemarkCollection extends MapObject {

    private final Map map;
    private final ClusterListener clusterListener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private List<Cluster> clusters = new ArrayList<>();
    private boolean clustering;
    private double clusterRadius;
    private int minZoom;

    ClusterizedPlacemarkCollection(Map map, ClusterListener clusterListener) {
        this.map = map;
        this.clusterListener = clusterListener;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, view);
        placemarks.add(placemark);
        return placemark;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clustering = true;
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        recluster();
    }

    void recluster() {
        if (!clustering) {
            return;
        }
        List<Cluster> previous = clusters;
        clusters = new ArrayList<>();
        if (map.getCameraPosition().getZoom() >= minZoom) {
            return;
        }
        double radius = map.dpToPx(clusterRadius);
        boolean[] grouped = new boolean[placemarks.size()];
        for (int i = 0; i < placemarks.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            PlacemarkMapObject first = placemarks.get(i);
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(first);
            for (int j = i + 1; j < placemarks.size(); j++) {
                if (!grouped[j] && map.distanceOnScreen(first.getGeometry(), placemarks.get(j).getGeometry()) <= radius) {
                    grouped[j] = true;
                    group.add(placemarks.get(j));
                }
            }
            if (group.size() < 2) {
                continue;
            }
            grouped[i] = true;
            Cluster cluster = find(previous, group);
            if (cluster != null) {
                clusters.add(cluster);
            } else {
                cluster = new Cluster(group, middle(group));
                clusters.add(cluster);
                clusterListener.onClusterAdded(cluster);
            }
        }
    }

    /** Clusters first, then the placemarks shown on their own, the last added on top. */
    boolean tap(float x, float y) {
        List<PlacemarkMapObject> clustered = new ArrayList<>();
        for (Cluster cluster : clusters) {
            if (map.isUnder(cluster.getAppearance().getGeometry(), x, y) && cluster.tap()) {
                return true;
            }
            clustered.addAll(cluster.getPlacemarks());
        }
        for (int i = placemarks.size() - 1; i >= 0; i--) {
            PlacemarkMapObject placemark = placemarks.get(i);
            if (!clustered.contains(placemark) && map.isUnder(placemark.getGeometry(), x, y)
                    && placemark.tap(map.pointAt(x, y))) {
                return true;
            }
        }
        return false;
    }

    private static Cluster find(List<Cluster> clusters, List<PlacemarkMapObject> group) {
        for (Cluster cluster : clusters) {
            if (cluster.getPlacemarks().equals(group)) {
                return cluster;
            }
        }
        return null;
    }

    private static Point middle(List<PlacemarkMapObject> group) {
        double latitude = 0.0;
        double longitude = 0.0;
        for (PlacemarkMapObject placemark : group) {
            latitude += placemark.getGeometry().getLatitude();
            longitude += placemark.getGeometry().getLongitude();
        }
        return new Point(latitude / group.size(), longitude / group.size());
    }
}
