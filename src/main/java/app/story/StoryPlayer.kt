package app.story

/**
 * Shows one media item of a story (an image or a video) and runs its progress.
 */
interface StoryPlayer {
    fun show(url: String)

    fun resume()

    fun pause()

    fun reset()
}
