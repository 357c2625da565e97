/*
 * Shows one text message at a time in a container, fading it in and out with 200 ms alpha
 * animations. A new message first fades out the current one and is added only when that fade ends.
 * Auto-dismissing messages hide themselves 3.5 s after fading in, through a coroutine launched in
 * the given scope. Persistent ones stay until their image is tapped or dismiss is called.
 * animator, currentView and hideJob hold the one running animation, shown view and pending hide
 * that each step cancels or replaces.
 */
package ui.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.binding.FrameImageTextBinding
import app.binding.FrameTextBinding3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessagePresenter(
    private val coroutineScope: CoroutineScope,
    private val container: ViewGroup,
) {
    private var animator: Animator? = null
    private var currentView: View? = null
    private var hideJob: Job? = null
    /**
     * Cancels any running animation and pending auto-hide first. When the fade ends it removes the
     * view, clears currentView and then runs onEnd.
     */
    private fun animateHide(view: View, onEnd: (() -> Unit)? = null) {
        animator?.cancel()
        hideJob?.cancel()
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 200
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(view)
                    currentView = null
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no-op
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }
            })
            animator = this
        }
    }

    private fun animateShow(view: View, autoDismiss: Boolean) {
        // Set before the fade starts, so a message that is still fading in counts as shown for
        // dismiss and showMessage.
        currentView = view
        animator?.cancel()
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 200
            start()
            // The hide is scheduled from the end of the fade-in, so the 3.5 s are counted after
            // the message is fully visible.
            if (autoDismiss) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        scheduleAutoDismiss(view)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no-op
                    }
                })
            }
            animator = this
        }
    }

    fun dismiss() {
        currentView?.let { animateHide(it) }
    }

    /**
     * If a message is shown, the new one is passed as onEnd and shown only after the old view is
     * removed; otherwise it is shown at once.
     */
    fun showMessage(message: String, autoDismiss: Boolean = true) {
        currentView?.let {
            animateHide(it) { showView(message, autoDismiss) }
        } ?: showView(message, autoDismiss)
    }

    fun showResId(@StringRes message: Int, autoDismiss: Boolean) {
        val text = container.context.getString(message)
        showMessage(text, autoDismiss)
    }

    /**
     * Only the image of the persistent layout has this click handler, and it fades out that
     * layout's root.
     */
    private fun onMessageClick(bindings: FrameImageTextBinding, view: View) {
        animateHide(bindings.root)
    }

    private fun scheduleAutoDismiss(view: View) {
        // The job is kept so animateHide can cancel this pending hide when another hide or message
        // comes first.
        hideJob = coroutineScope.launch { // Schedule auto-dismiss 3.5 seconds from now
            delay(3500)
            animateHide(view)
        }
    }

    private fun showView(message: String, autoDismiss: Boolean) {
        // Auto-dismissing messages use the text-only layout. Others use the layout with an image
        // that closes them. Both are attached to the container at once and start hidden until the
        // fade-in raises alpha.
        val binding = if (autoDismiss) {
            val binding =
                FrameTextBinding3.inflate(LayoutInflater.from(container.context), container, true)
            binding.text.text = message
            binding.root
        } else {
            val binding =
                FrameImageTextBinding.inflate(LayoutInflater.from(container.context), container, true)
            binding.text.text = message
            binding.image.setOnClickListener {
                onMessageClick(binding, it)
            }
            binding.root
        }
        animateShow(binding, autoDismiss)
    }
}
