package app.ui

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime = 0L
    private val debounceMillis = 400L

    abstract fun onDebouncedClick(v: View)

    // Passes the click on only when more than debounceMillis passed since the previous click
    override fun onClick(v: View) {
        // uptimeMillis is unaffected by wall-clock changes. lastClickTime is updated on every
        // click, whether or not the click was passed on.
        val now = SystemClock.uptimeMillis()
        val diff = now - lastClickTime
        lastClickTime = now
        if (diff > debounceMillis) onDebouncedClick(v)
    }
}
