// Stand-in for com.yandex.runtime.image.ImageProvider (Yandex MapKit runtime, not served here): a
// source of a placemark icon, named by its id.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public abstract class ImageProvider {

    public ImageProvider() {
    }

    public abstract String getId();

    public abstract Bitmap getImage();
}
