// Stand-in for com.yandex.mapkit.map.CameraUpdateReason (Yandex MapKit, not served here): whether
// the camera was moved by the user's gestures or by the application.
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
