// Stand-in for com.yandex.mapkit.logo.HorizontalAlignment (Yandex MapKit, not served here).
package com.yandex.mapkit.logo;

public enum HorizontalAlignment {
    RIGHT
}
