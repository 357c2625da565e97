// Stand-in for com.yandex.mapkit.map.PlacemarkMapObject (Yandex MapKit, not served here): a marker
// at a point, with its look (a view or an icon) kept and not drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public final class PlacemarkMapObject extends MapObject {

    private Point geometry;
    private ViewProvider view;
    private ImageProvider icon;

    PlacemarkMapObject(Point geometry, ViewProvider view) {
        this.geometry = geometry;
        this.view = view;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
        this.view = null;
    }
}
