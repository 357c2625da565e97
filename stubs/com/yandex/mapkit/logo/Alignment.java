// Stand-in for com.yandex.mapkit.logo.Alignment (Yandex MapKit, not served here): where the map's
// logo sits.
package com.yandex.mapkit.logo;

public final class Alignment {

    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;

    public Alignment(HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }
}
