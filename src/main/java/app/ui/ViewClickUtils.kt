/*
 * Lets a view run a lambda on click while dropping clicks that come too quickly.
 */
package app.ui

import android.view.View

fun View.setOnDebouncedClick(unit: () -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            unit()
        }
    })
}
