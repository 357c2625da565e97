/*
 * Plays a story video with a platform MediaPlayer, drawn onto the SurfaceView inside the binding's
 * player view. show builds a fresh player and prepares it asynchronously. resume starts playback
 * only once the player is prepared, and a coroutine ticker then polls the position for progress
 * until pause, completion or reset. The listener hears of readiness and errors, and completion
 * reports the final 100.
 */
package app.story

import android.graphics.Color
import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import app.binding.StoriesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Shows a video slide on the player view's surface; the video's own position drives the
 * progress, and its end reports 100.
 */
class VideoStoryPresenter(
    private val binding: StoriesBinding,
    private val scope: CoroutineScope,
    private val listener: PlayerListener,
) : StoryPlayer {

    /**
     * show replaces the player each time. prepared stays false until the prepared callback, so
     * resume and pause do nothing while a player is still loading.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var ticker: Job? = null

    /**
     * The surface can be created or destroyed apart from the player's lifetime, so the display is
     * attached and detached as the surface comes and goes.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            mediaPlayer?.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            mediaPlayer?.setDisplay(null)
        }
    }

    init {
        binding.playerView.useController = false
        // No media3 player draws the first frame, so the shutter must not cover the surface.
        binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        (binding.playerView.videoSurfaceView as? SurfaceView)?.holder?.addCallback(surfaceCallback)
    }

    override fun show(url: String) {
        // This releases the previous player and ticker before a new player is built.
        reset()
        binding.iconImage.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        binding.animationView.visibility = View.VISIBLE
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            val holder = (binding.playerView.videoSurfaceView as? SurfaceView)?.holder
            // If the surface is not valid yet, surfaceCreated attaches it later.
            if (holder?.surface?.isValid == true) player.setDisplay(holder)
            player.setOnPreparedListener {
                prepared = true
                binding.animationView.visibility = View.GONE
                listener.onReady()
            }
            player.setOnCompletionListener {
                // The ticker stops here so it sends no capped value after the 100.
                stopTicker()
                listener.onProgressChange(100)
            }
            player.setOnErrorListener { _, what, extra ->
                Logger.log("story video error $what/$extra")
                binding.animationView.visibility = View.GONE
                listener.onError()
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                true
            }
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            Logger.error(e)
            binding.animationView.visibility = View.GONE
            listener.onError()
        }
    }

    override fun resume() {
        val player = mediaPlayer ?: return
        if (!prepared) return
        player.start()
        startTicker(player)
    }

    override fun pause() {
        stopTicker()
        val player = mediaPlayer ?: return
        if (prepared && player.isPlaying) player.pause()
    }

    override fun reset() {
        stopTicker()
        prepared = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun release() {
        reset()
    }

    private fun startTicker(player: MediaPlayer) {
        stopTicker()
        ticker = scope.launch {
            while (isActive) {
                val duration = player.duration
                // No progress is sent while the duration is not yet known or is not positive.
                if (duration > 0) {
                    // The value is capped at 99 so that only completion reports 100. At 2500 of
                    // 5000 ms this gives 50, and at 4990 it gives 99.
                    listener.onProgressChange((player.currentPosition * 100L / duration).toInt().coerceAtMost(99))
                }
                delay(TICK_MILLIS)
            }
        }
    }

    private fun stopTicker() {
        ticker?.cancel()
        ticker = null
    }

    private companion object {
        const val TICK_MILLIS = 50L
    }
}
