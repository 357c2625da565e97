/*
 * Turns time into a percentage for StoryPresenter's image slides. resume starts a coroutine
 * ticker, cancelTicker pauses it and keeps the elapsed time, and reset also rewinds to zero.
 */
package app.story

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Counts a slide's time and reports it in percent; it can be paused and resumed, and stops at 100.
 */
class StoryTimer(
    private val scope: CoroutineScope,
    private val onProgress: (Int) -> Unit,
) {
    private var duration = 0L
    private var elapsed = 0L
    private var ticker: Job? = null

    fun setDuration(durationMillis: Long) {
        duration = durationMillis
    }

    fun resume() {
        // A second resume while a ticker is active returns here instead of starting a parallel
        // one. A duration of zero, as before setDuration, never starts a ticker.
        if (ticker?.isActive == true || duration <= 0) return
        ticker = scope.launch {
            while (isActive && elapsed < duration) {
                delay(TICK_MILLIS)
                elapsed += TICK_MILLIS
                // An overshoot reports exactly 100. With 120 ms, the ticks report 41, 83, then 100
                // at 150 ms, and the loop ends.
                val progress = if (elapsed >= duration) 100 else (elapsed * 100 / duration).toInt()
                onProgress(progress)
            }
        }
    }

    fun cancelTicker() {
        ticker?.cancel()
        ticker = null
    }

    fun reset() {
        cancelTicker()
        elapsed = 0L
    }

    private companion object {
        const val TICK_MILLIS = 50L
    }
}
