/*
 * Helpers to wipe a preferences store and to copy its entries into another, writing each value
 * through the setter for its type.
 */
package app.util

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.clearAll() {
  edit {
    clear()
  }
}

fun SharedPreferences.copyTo(dest: SharedPreferences) {
  all.onEach { (k, v) ->
    dest.putAny(k, v)
  }
}

fun SharedPreferences.putAny(key: String, value: Any?) {
  when (value) {
    // Each value commits its own edit; types such as string sets reach the else branch and are
    // skipped.
    null, is String -> edit { putString(key, value as? String?) }
    is Int -> edit { putInt(key, value) }
    is Boolean -> edit { putBoolean(key, value) }
    is Long -> edit { putLong(key, value) }
    is Float -> edit { putFloat(key, value) }
    else -> return
  }
}
