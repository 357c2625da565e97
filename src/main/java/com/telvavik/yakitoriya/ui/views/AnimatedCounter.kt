/*
 * Shows a number and animates changes by rolling the new value in while the old one rolls out.
 * titleText always ends with the current value; subtitleText holds the old value only for the
 * roll. setCount drives everything: it skips repeats, cancels any running roll, then writes the
 * text directly or starts a 200 ms AnimatorSet whose direction depends on whether the number rose
 * or fell.
 */
package com.telvavik.yakitoriya.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TextPairBinding

class AnimatedCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = TextPairBinding.inflateInto(LayoutInflater.from(context), this)
    /**
     * Starts at -1 so the setCount(0) in init is not skipped as a repeat.
     */
    private var count = -1
    private var runningAnimator: Animator? = null

    init {
        setCount(0)
    }

    private fun animateCount(oldValue: Int, newValue: Int) {
        binding.titleText.text = newValue.toString()
        binding.subtitleText.text = oldValue.toString()
        // Moves the text by its own height plus the gap above it, so it starts fully outside the
        // box; uses heights from the last layout.
        val translation =
            binding.titleText.height.toFloat() + ((this.height - binding.titleText.height) / 2)
        // Rising 3 to 4: the new number enters from +30 below and the old leaves to -30 above;
        // falling reverses both.
        val titleAnimation = ObjectAnimator.ofFloat(
            binding.titleText, "translationY", if (oldValue > newValue) -translation else translation, 0f
        )
        val subtitleAnimation = ObjectAnimator.ofFloat(
            binding.subtitleText,
            "translationY",
            0f,
            if (oldValue <= newValue) -translation else translation
        )
        val animationSet = AnimatorSet().apply {
            playTogether(titleAnimation, subtitleAnimation)
        }
        // Kept so the next setCount can cancel it.
        this.runningAnimator = animationSet
        animationSet.duration = 200
        animationSet.start()
    }

    fun setCount(value: Int, animated: Boolean = false) {
        // A repeat value changes nothing, not even a running roll.
        if (this.count == value) {
            return
        }
        runningAnimator?.cancel()
        // Before a layout the heights are 0 and the old value would stay over the new one.
        if (!animated || !isLaidOut) {
            binding.titleText.text = value.toString()
        } else {
            animateCount(this.count, value)
        }
        this.count = value
    }

    /**
     * Both texts get the same style so old and new numbers match during a roll.
     */
    fun setTextAppearance(styleId: Int) {
        binding.titleText.setTextAppearance(styleId)
        binding.subtitleText.setTextAppearance(styleId)
    }

    fun setTextColor(color: Int) {
        binding.titleText.setTextColor(color)
        binding.subtitleText.setTextColor(color)
    }
}
