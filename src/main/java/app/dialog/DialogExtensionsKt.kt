@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog

import com.afollestad.materialdialogs.MaterialDialog

fun List<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    for (handler in this) {
        handler(dialog)
    }
}

/**
 * Registers the callback and replaces the dismiss listener with one running every handler stored
 * in dismissListeners.
 */
fun MaterialDialog.onDismiss(callback: (MaterialDialog) -> Unit): MaterialDialog {
    dismissListeners.add(callback)
    setOnDismissListener {
        dismissListeners.invokeAll(this)
    }
    return this
}
