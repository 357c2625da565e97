package com.telvavik.yakitoriya.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// Restarts the animation after a pause while highlighting is on, otherwise reports the end.
class HighlightAnimatorListener internal constructor(private val layout: HighlightFrameLayout): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (layout.isHighlighting) {
            // While highlighting is on, each repeat waits 1050 ms before starting again.
            animation.startDelay = 1050L
            animation.start()
        } else {
            // The delay is cleared so a later start is not postponed by the repeat delay.
            animation.startDelay = 0L
            layout.endAnimationListener.invoke()
        }
        // Redraws the layout after both restart and end so the highlight reflects the new state.
        layout.invalidate()
    }
}
