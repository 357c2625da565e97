// Stand-in for com.yandex.mapkit.logo.Padding (Yandex MapKit, not served here): the logo's distance
// from the map's edges, in pixels.
package com.yandex.mapkit.logo;

public final class Padding {

    private final int horizontalPadding;
    private final int verticalPadding;

    public Padding(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }
}
