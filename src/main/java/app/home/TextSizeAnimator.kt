/*
 * Animates a TextView's text size between two values through the textSize property. That property
 * goes through setTextSize and so counts in sp. onEndAction runs once the animator ends.
 */
package app.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.TextView

fun TextView.animateTextSize(startSize: Float, endSize: Float, duration: Long, onEndAction: () -> Unit) {
    val animator = ObjectAnimator.ofFloat(this, "textSize", startSize, endSize)
    animator.duration = duration
    animator.addListener(object : Animator.AnimatorListener {

        override fun onAnimationRepeat(animator: Animator) {
            //do nothing
        }

        override fun onAnimationCancel(animator: Animator) {
            //do nothing
        }

        override fun onAnimationStart(animator: Animator) {
            //do nothing
        }

        // Animator also calls this after a cancel, so onEndAction runs then as well.
        override fun onAnimationEnd(animator: Animator) {
            onEndAction.invoke()
        }
    })
    animator.start()
}
