/*
 * Sets or clears a TextInputLayout error, resolving string resources and skipping the assignment
 * when the same text is already shown.
 */
package app.util

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError() {
  error = null
}

fun TextInputLayout.setErrorRes(@StringRes stringRes: Int) {
  context?.getString(stringRes)?.let { setErrorText(it) }
}

fun TextInputLayout.setErrorText(errorText: String) {
  if (error != errorText) {
    error = errorText
  }
}
