/*
 * Gives a RecyclerView touch ownership inside its parent. On every intercept check and touch
 * event, it logs the event, asks the parent not to intercept, and then defers to RecyclerView's
 * normal handling.
 */
package com.telvavik.yakitoriya.ui.product

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

class RecommendationsRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Both overrides ask the parent not to intercept touch events,
     * so the gestures stay with this list.
     * */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        Logger.log("onInterceptTouchEvent $e")
        // The parent clears this request when a gesture ends, so the request is repeated for each
        // event.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        Logger.log("onTouchEvent $e")
        parent.requestDisallowInterceptTouchEvent(true)
        // The return value is still RecyclerView's own result, so blocking the parent does not by
        // itself consume the event.
        return super.onTouchEvent(e)
    }
}
