package app.story

import android.view.View
import app.binding.StoriesBinding
import kotlinx.coroutines.CoroutineScope
import ui.common.ImageLoader

/**
 * Shows an image slide: the image loads with the loading animation on, then a timer of the slide's
 * duration drives the progress.
 */
class StoryPresenter(
    private val binding: StoriesBinding,
    scope: CoroutineScope,
    private val listener: PlayerListener,
) : StoryPlayer {

    private val timer = StoryTimer(scope, listener::onProgressChange)

    fun setDuration(durationMillis: Long) {
        timer.setDuration(durationMillis)
    }

    override fun show(url: String) {
        timer.reset()
        binding.playerView.visibility = View.GONE
        binding.iconImage.visibility = View.VISIBLE
        ImageLoader.loadInto(
            binding.iconImage,
            binding.animationView,
            url,
            onSuccess = { listener.onReady() },
            onFailure = { listener.onError() }
        )
    }

    override fun resume() {
        timer.resume()
    }

    override fun pause() {
        timer.cancelTicker()
    }

    override fun reset() {
        timer.reset()
    }
}
