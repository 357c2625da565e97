package app.dialog

import j3.c_2

fun List<(c_2) -> Unit>.invokeAll(dialog: c_2) {
    for (handler in this) {
        handler(dialog)
    }
}

/**
 * Registers the callback and replaces the dismiss listener with one running every handler stored
 * in d().
 */
fun c_2.onDismiss(callback: (c_2) -> Unit): c_2 {
    d().add(callback)
    setOnDismissListener {
        d().invokeAll(this)
    }
    return this
}
