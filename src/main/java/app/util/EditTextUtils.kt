/*
 * Treats an EditText as empty when its text is blank after trimming whitespace.
 */
package app.util

import android.widget.EditText

fun EditText.isEmpty(): Boolean {
    return text.toString().trim().isEmpty()
}
