package app.story

/**
 * What a story player reports: the progress of the current slide in percent, and whether its
 * media loaded.
 */
interface PlayerListener {
    fun onProgressChange(progress: Int)

    fun onReady()

    fun onError()
}
