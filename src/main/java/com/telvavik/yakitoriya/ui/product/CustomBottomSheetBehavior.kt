package com.telvavik.yakitoriya.ui.product

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telvavik.yakitoriya.R

/**
 * A bottom sheet for a view that sits in a plain layout: it slides the view in (STATE_EXPANDED, 3)
 * and out (STATE_HIDDEN, 5), and a downward drag that starts while the page's scrolling view
 * (collapsedView) is at its top closes it. States use the numbers of BottomSheetBehavior.
 */
class CustomBottomSheetBehavior private constructor(private val sheet: View) {

    interface BottomSheetCallback {
        fun onStateChanged(bottomSheet: View, newState: Int)

        fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    var isHideable = true

    var skipCollapsed = false

    /** The scrolling content of the current page; a drag closes the sheet only when it is at its top. */
    var collapsedView: View? = null

    private val callbacks = mutableListOf<BottomSheetCallback>()

    private val touchSlop = ViewConfiguration.get(sheet.context).scaledTouchSlop

    private var downY = 0f
    private var dragging = false

    /** 0 until the first state is set; the first state is applied without animation. */
    var state: Int = 0
        set(value) {
            if (value == field) return
            if (value == STATE_HIDDEN && !isHideable) return
            val first = field == 0
            field = value
            if (first) {
                if (value == STATE_HIDDEN) sheet.visibility = View.INVISIBLE
            } else {
                animateTo(value)
            }
        }

    init {
        sheet.setOnTouchListener { _, event -> onTouch(event) }
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    private fun hiddenOffset(): Float {
        val parentHeight = (sheet.parent as? View)?.height ?: 0
        return maxOf(parentHeight, sheet.height).toFloat()
    }

    private fun animateTo(newState: Int) {
        val target = if (newState == STATE_HIDDEN) hiddenOffset() else 0f
        sheet.animate().cancel()
        if (sheet.visibility != View.VISIBLE) {
            // Opening from the initial hidden state: start below the screen.
            sheet.translationY = hiddenOffset()
            sheet.visibility = View.VISIBLE
        }
        sheet.animate()
            .translationY(target)
            .setDuration(ANIMATION_DURATION)
            .setUpdateListener { dispatchSlide() }
            .withEndAction { callbacks.toList().forEach { it.onStateChanged(sheet, newState) } }
            .start()
    }

    private fun dispatchSlide() {
        val hidden = hiddenOffset()
        val offset = if (hidden == 0f) 0f else -sheet.translationY / hidden
        callbacks.toList().forEach { it.onSlide(sheet, offset) }
    }

    private fun onTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                val atTop = collapsedView?.canScrollVertically(-1) != true
                if (!dragging && dy > touchSlop && atTop) dragging = true
                if (dragging) {
                    sheet.translationY = maxOf(0f, dy)
                    dispatchSlide()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // Dragged down by more than a quarter of its height: the sheet closes.
                    if (isHideable && sheet.translationY > sheet.height / 4f) state = STATE_HIDDEN
                    else animateTo(state)
                    return true
                }
            }
        }
        return false
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_HIDDEN = 5

        private const val ANIMATION_DURATION = 250L

        /** One behaviour per view, kept in the view's tag. */
        fun from(view: View): CustomBottomSheetBehavior {
            (view.getTag(R.id.bottomSheetBehavior) as? CustomBottomSheetBehavior)?.let { return it }
            return CustomBottomSheetBehavior(view).also { view.setTag(R.id.bottomSheetBehavior, it) }
        }
    }
}
