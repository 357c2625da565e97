package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the soft keyboard opening and closing for an activity, from the height of the window's
 * visible frame: the keyboard counts as open while it covers more than a quarter of the root view.
 */
object KeyboardVisibility {

    private const val KEYBOARD_MIN_RATIO = 0.25f

    fun register(activity: Activity, listener: (isOpen: Boolean) -> Unit): KeyboardObserver {
        val rootView: View = activity.findViewById(android.R.id.content)
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            private var wasOpen = false

            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(visibleFrame)
                val rootHeight = rootView.rootView.height
                val isOpen = rootHeight - visibleFrame.height() > rootHeight * KEYBOARD_MIN_RATIO
                // Only changes are reported, not every layout pass.
                if (isOpen != wasOpen) {
                    wasOpen = isOpen
                    listener(isOpen)
                }
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return KeyboardObserver(rootView, layoutListener)
    }
}

/**
 * A registration made by KeyboardVisibility; unregister stops the callbacks.
 */
class KeyboardObserver(
    private val rootView: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {

    fun unregister() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
