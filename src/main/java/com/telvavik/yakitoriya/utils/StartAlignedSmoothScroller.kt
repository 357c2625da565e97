package com.telvavik.yakitoriya.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Aligns the start of the target view with the start of the parent
 */
abstract class StartAlignedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int,
        boxStart: Int, boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Ignores boxEnd and snapPreference; a positive result moves the view toward the start,
        // e.g. boxStart 0 and viewStart 120 gives -120.
        return boxStart - viewStart
    }
}
