/*
 * Turns raw touches on the story view into tap, hold and release calls on a TapListener.
 * ACTION_DOWN schedules the hold callback. ACTION_UP or ACTION_CANCEL ends a hold that started, or
 * else a lifted finger is judged by how far it moved and where it is. The holding flag, shared by
 * the delayed runnable and the touch events, decides which branch runs.
 */
package app.story

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Story touches: a short tap on the left third goes back, elsewhere forward; a finger that moves
 * is no tap; holding a finger pauses until it is lifted.
 */
class TapGestureHandler(
    private val view: View,
    private val listener: TapListener,
) : View.OnTouchListener {

    interface TapListener {
        fun onTouchReleased()

        fun onHoldStart()

        fun onNextTap()

        fun onPreviousTap()
    }

    private var holding = false

    private var downX = 0f

    /**
     * This runs only if the finger stays down for HOLD_DELAY_MILLIS. Up and cancel both remove it,
     * so a quick tap never starts a hold.
     */
    private val holdRunnable = Runnable {
        holding = true
        listener.onHoldStart()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                holding = false
                downX = event.x
                view.postDelayed(holdRunnable, HOLD_DELAY_MILLIS)
            }
            MotionEvent.ACTION_UP -> {
                view.removeCallbacks(holdRunnable)
                if (holding) {
                    holding = false
                    listener.onTouchReleased()
                } else if (abs(event.x - downX) > ViewConfiguration.get(view.context).scaledTouchSlop) {
                    // a swipe: neither back nor forward
                } else if (event.x < view.width / 3f) {
                    // The split is by x. On a 900 px wide view, a lift below x 300 goes back.
                    listener.onPreviousTap()
                } else {
                    listener.onNextTap()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                view.removeCallbacks(holdRunnable)
                if (holding) {
                    holding = false
                    listener.onTouchReleased()
                }
            }
        }
        // Returning true on ACTION_DOWN keeps the later UP and CANCEL events coming to this
        // listener.
        return true
    }

    private companion object {
        const val HOLD_DELAY_MILLIS = 200L
    }
}
