package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.telvavik.yakitoriya.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows messages of a screen as snackbars over the given view. A message either hides by itself
 * after a while or stays until dismissAll; the timing runs in the screen's scope, so it stops with
 * the screen.
 */
class SnackbarManager(
    private val scope: CoroutineScope,
    private val view: View,
) {

    private val shown = mutableListOf<Snackbar>()

    fun showMessage(message: String, autoHide: Boolean = true) {
        // Within the screen's own snackbar host where it has one, so the message leaves its buttons and the tab bar free.
        val host = view.findViewById<View>(R.id.snackbarHost) ?: view
        val snackbar = Snackbar.make(host, message, Snackbar.LENGTH_INDEFINITE)
        shown += snackbar
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                shown -= snackbar
            }
        })
        snackbar.show()
        if (autoHide) {
            scope.launch {
                delay(AUTO_HIDE_MILLIS)
                snackbar.dismiss()
            }
        }
    }

    fun showMessageRes(messageRes: Int, autoHide: Boolean = true) {
        showMessage(view.context.getString(messageRes), autoHide)
    }

    fun dismissAll() {
        // A copy, since each dismissal removes the snackbar from the list.
        shown.toList().forEach { it.dismiss() }
    }

    companion object {
        private const val AUTO_HIDE_MILLIS = 2750L
    }
}
