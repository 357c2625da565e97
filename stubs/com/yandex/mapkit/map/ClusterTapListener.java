// Stand-in for com.yandex.mapkit.map.ClusterTapListener (Yandex MapKit, not served here): told of a
// tap on a cluster; true when it handled the tap.
package com.yandex.mapkit.map;

public interface ClusterTapListener {

    boolean onClusterTap(Cluster cluster);
}
