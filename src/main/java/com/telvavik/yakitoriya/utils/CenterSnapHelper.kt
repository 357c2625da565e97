package com.telvavik.yakitoriya.utils

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.base.DimenIds

/**
 * A snap helper that ensures snapping to the center of the view,
 * only if the center of the view is close enough to the center of the RecyclerView.
 */
class CenterSnapHelper : LinearSnapHelper() {

    private var recyclerView: RecyclerView? = null
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * Only the view at the adapter's count() position is considered, not the nearest child;
     * adapters that are not CountProvider never snap.
     */
    private fun findClosestChild(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        targetPos: Int
    ): View? {
        // Directly get the center view based on its position
        val centerView = recyclerView?.adapter.let {
            if (it is CountProvider) {
                // Null when that position is not laid out, which also means no snap.
                layoutManager.findViewByPosition(it.count())
            } else {
                null
            }
        } ?: return null

        // Calculate the positions of the center of the RecyclerView and the center of the targeted child view
        val recyclerViewCenter = helper.startAfterPadding + helper.totalSpace / 2
        val childViewCenter = helper.getDecoratedStart(centerView) + helper.getDecoratedMeasurement(centerView) / 2

        // Calculate distance
        val distanceFromRecyclerViewCenter = Math.abs(recyclerViewCenter - childViewCenter)

        // Determine the maximum allowable distance for snapping
        var maxAllowableDistance: Int
        // An adapter reporting count() of zero uses the start threshold instead of the one passed
        // in.
        if (recyclerView?.adapter.let { it is CountProvider && it.count() == 0 }) {
            maxAllowableDistance = recyclerView?.resources?.getDimensionPixelSize(DimenIds.startSnapThreshold) ?: 0
        } else {
            // targetPos is a dimension resource id, not an adapter position.
            maxAllowableDistance = recyclerView?.resources?.getDimensionPixelSize(targetPos) ?: 0
        }

        // Snap only if the child is close enough to the center
        return if (distanceFromRecyclerViewCenter < maxAllowableDistance) {
            centerView
        } else {
            null
        }
    }

    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, targetPos: Int): View? {
        // Vertical is checked first, so a layout manager scrolling both ways uses the vertical
        // helper.
        return if (layoutManager.canScrollVertically()) {
            findClosestChild(
                layoutManager,
                getVerticalHelper(layoutManager),
                targetPos
            )
        } else if (layoutManager.canScrollHorizontally()) {
            findClosestChild(
                layoutManager,
                getHorizontalHelper(layoutManager),
                targetPos
            )
        } else {
            null
        }
    }

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Stored after super so the field matches the attached view; findClosestChild needs it for
        // the adapter and resources.
        this.recyclerView = recyclerView
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findCenterView(layoutManager, DimenIds.snapThreshold)
    }

    /**
     * Returns the distance to snap the center view, or null if no view is close enough to the center.
     */
    fun calculateDistanceToCenter(layoutManager: RecyclerView.LayoutManager?): IntArray? {
        if (layoutManager != null) {
            // Uses a different threshold than findSnapView, so a view may snap during flings yet
            // return null here, or the reverse.
            return findCenterView(layoutManager, DimenIds.centerSnapThreshold)?.let {
                calculateDistanceToFinalSnap(layoutManager, it)
            }
        }
        return null
    }
}
