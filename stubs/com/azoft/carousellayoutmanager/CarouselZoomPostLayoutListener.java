// Stand-in for com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener (CarouselLayoutManager
// library, not served here): shrinks items by their distance from the centre (by a fifth per item,
// down to half size).
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    public CarouselZoomPostLayoutListener() {
    }

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = Math.max(0.5f, 1f - 0.2f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
