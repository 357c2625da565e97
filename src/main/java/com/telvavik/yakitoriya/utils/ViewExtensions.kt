/*
 * Extension helpers for Android views. They convert dp to pixels with the display density and
 * apply system window insets as padding. They also look up ancestor layouts and screen positions,
 * react to tab selection, and change single margin or size fields of a view's layout params.
 */
package com.telvavik.yakitoriya.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.telvavik.yakitoriya.YakitoriyaApplication
import timber.log.Timber

/**
 * Keeps the view's own left and right padding but replaces the top and bottom padding with the
 * insets. An inset that is turned off sets that padding to 0.
 */
fun View.addSystemInsetsPadding(
    applyTopInset: Boolean = true,
    applyBottomInset: Boolean = false,
) {
    setOnApplySystemWindowInsetsListener(
        applyTopInset = applyTopInset,
        applyBottomInset = applyBottomInset
    ) { insets ->
        setPadding(paddingLeft, insets.top, paddingRight, insets.bottom)
    }
}

/**
 * toInt truncates, so at density 1.5 a value of 3.0 gives 4.5 and becomes 4 px.
 */
fun dpToPx(
    value: Double,
    context: Context,
) = (value * context.resources.displayMetrics.density).toInt()

/**
 * Uses the application context, so it needs no view or activity.
 */
fun dpToPx(
    value: Int,
) = dpToPx(value, YakitoriyaApplication.getApplication())

fun dpToPx(
    value: Int,
    context: Context,
) = (value * context.resources.displayMetrics.density).toInt()

/** Same as dpToPx(this). */
@JvmName("intDpToPx")
fun Int.dpToPx() = dpToPx(this)

/**
 * Returns the exact product without truncation, for example 3 at density 1.5 gives 4.5.
 */
fun dpToPxFloat(
    value: Int,
) = dpToPxFloat(value, YakitoriyaApplication.getApplication())

fun dpToPxFloat(
    value: Int,
    context: Context,
) = value * context.resources.displayMetrics.density

/**
 * Walks up the parent chain starting with the view itself. With no CoordinatorLayout ancestor, the
 * cast fails once the parent is not a View, and it fails on a null parent too.
 */
fun View.findCoordinatorLayout(): ViewGroup {
    var view: View = this
    while (view !is CoordinatorLayout) {
        view = view.parent as View
    }
    return view as ViewGroup
}

/**
 * Index 1 of the location array holds the y coordinate in screen pixels.
 */
fun View.getScreenY(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}

fun TabLayout.setOnTabSelectedListener(
    listener: () -> Unit
) {
    // Only selection calls the listener. Reselecting the current tab does nothing.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // not interested
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            listener()
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // not interested
        }
    })
}

fun View.setBottomMargin(bottomMargin: Int) {
    // Throws ClassCastException if the params are not MarginLayoutParams, or are null.
    val params = (layoutParams as ViewGroup.MarginLayoutParams)
    params.bottomMargin = bottomMargin
    // Assigning the params back makes the view request a new layout so the change takes effect.
    layoutParams = params
}

fun View.setHeight(height: Int) {
    // Throws with this message when the view has no layout params yet, for example before it is
    // attached to a parent.
    val params = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    params.height = height
    layoutParams = params
}

fun View.setLeftMargin(leftMargin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = leftMargin
    layoutParams = params
}

fun View.setOnApplySystemWindowInsetsListener(
    applyTopInset: Boolean = true,
    applyBottomInset: Boolean = false,
    listener: (Insets) -> Unit
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        val insets = Insets.of(
            systemBars.left,
            if (applyTopInset) systemBars.top else 0,
            systemBars.right,
            if (applyBottomInset) maxOf(systemBars.bottom, ime.bottom) else 0
        )
        Timber.d("addSystemInsetsPadding $this $insets")
        listener(insets)
        // Returning the insets unconsumed lets child views still receive them.
        windowInsets
    }
}

fun View.setRightMargin(rightMargin: Int) {
    val params = (layoutParams as ViewGroup.MarginLayoutParams)
    params.rightMargin = rightMargin
    layoutParams = params
}

fun View.setTopMargin(topMargin: Int) {
    val params = (layoutParams as ViewGroup.MarginLayoutParams)
    params.topMargin = topMargin
    layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    params.width = width
    layoutParams = params
}
