// Stand-in for com.yandex.mapkit.logo.Logo (Yandex MapKit, not served here): the map's logo, which
// keeps its alignment and padding (nothing is drawn).
package com.yandex.mapkit.logo;

public final class Logo {

    private Alignment alignment;
    private Padding padding;

    public Logo() {
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setPadding(Padding padding) {
        this.padding = padding;
    }
}
