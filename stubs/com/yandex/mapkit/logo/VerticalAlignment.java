// Stand-in for com.yandex.mapkit.logo.VerticalAlignment (Yandex MapKit, not served here).
package com.yandex.mapkit.logo;

public enum VerticalAlignment {
    TOP
}
