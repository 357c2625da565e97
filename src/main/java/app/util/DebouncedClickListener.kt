/*
 * Drops any click that arrives within one second of the previous click; only later clicks reach
 * onDebouncedClick, which subclasses implement.
 */
package app.util

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener() : View.OnClickListener {

    private val minIntervalMillis = 1000L
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val clickTime = SystemClock.uptimeMillis()

        val elapsedTime = clickTime - lastClickTime
        // The timestamp is updated even for dropped clicks, so clicks arriving every 800 ms are
        // all dropped after the first.
        lastClickTime = clickTime
        if (elapsedTime <= minIntervalMillis) return

        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View)
}
