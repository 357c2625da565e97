/*
 * Overwrites any existing intent flags with new-task plus clear-task.
 */
package app.util

import android.content.Intent

fun Intent.setClearTaskFlags() {
    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
}
