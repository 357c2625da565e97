package app.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Ignores live data updates for the duration in milliseconds given by [delayMillis]
 */
fun <T> LiveData<T>.debounce(delayMillis: Long): MediatorLiveData<T> {
    return MediatorLiveData<T>()
        .also { mld ->
            val handler = Handler(Looper.getMainLooper())
            // Reads the source's value at the moment the task runs, not the value that triggered
            // it.
            val copyTask = Runnable { mld.value = value }
            mld.addSource(this) {
                // Each update cancels the pending copy, so only the last value in a burst of
                // updates less than delayMillis apart is emitted.
                handler.removeCallbacks(copyTask)
                handler.postDelayed(copyTask, delayMillis)
            }
        }
}
