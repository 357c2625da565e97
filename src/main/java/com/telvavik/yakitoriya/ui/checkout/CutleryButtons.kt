/*
 * Draws a person counter that fades and slides between a title alone and minus, count and plus
 * controls. The owner drives it through setCount and hears taps through listener; the widget never
 * changes its own count. count picks which transition runs. animator holds the running
 * AnimatorSet, so a new change can end it before starting another.
 */
package com.telvavik.yakitoriya.ui.checkout

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import base.StyleIds
import app.binding.CounterBinding

/**
 * Cutlery count widget. In the empty state only the title is shown.
 * Once count > 0, shows minus / counter / plus controls instead.
 */
class CutleryButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface CutleryListener {
        fun onMinus()
        fun onPlus()
    }

    private val binding = CounterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last count passed to setCount; it decides between expanding, collapsing or only updating the
     * number.
     */
    private var count = 0
    /**
     * Running or last transition, ended before a new one so two sets never move the same
     * properties.
     */
    private var animator: Animator? = null

    var listener: CutleryListener? = null

    init {
        // Starts in the empty state until the first non-zero count arrives.
        showEmptyState()
        binding.counter.setTextAppearance(StyleIds.cutleryCounterText)

        // icon2 acts as the minus control.
        binding.icon2.setOnClickListener(::onMinusClicked)
        binding.cutleryPlusButton.setOnClickListener(::onPlusClicked)
    }

    private fun onMinusClicked(v: View) {
        // Taps are dropped while the count is 0, when the controls are faded out.
        if (count > 0) listener?.onMinus()
    }

    private fun onPlusClicked(v: View) {
        if (count > 0) listener?.onPlus()
    }

    /**
     * Each control fades out and slides left by its own left offset, ending at the parent's left
     * edge, while the title fades in. Example: a counter with left 120 moves from 0 to -120.
     */
    private fun animateCollapse() {
        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.title, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.icon2, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.icon2, "translationX", 0f, -binding.icon2.left.toFloat()),
                ObjectAnimator.ofFloat(binding.cutleryPlusButton, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.cutleryPlusButton, "translationX", 0f, -binding.cutleryPlusButton.left.toFloat()),
                ObjectAnimator.ofFloat(binding.counter, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.counter, "translationX", 0f, -binding.counter.left.toFloat()),
            )
            start()
        }
    }

    /**
     * Offsets are read when the set is built; before layout, left is 0 and the controls only fade,
     * without sliding.
     */
    private fun animateExpand() {
        binding.counter.alpha = 0f
        binding.icon2.alpha = 0f
        binding.cutleryPlusButton.alpha = 0f

        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.title, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.icon2, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.icon2, "translationX", -binding.icon2.left.toFloat(), 0f),
                ObjectAnimator.ofFloat(binding.cutleryPlusButton, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.cutleryPlusButton, "translationX", -binding.cutleryPlusButton.left.toFloat(), 0f),
                ObjectAnimator.ofFloat(binding.counter, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.counter, "translationX", -binding.counter.left.toFloat(), 0f),
            )
            start()
        }
    }

    private fun showEmptyState() {
        binding.title.alpha = 1f
        binding.counter.alpha = 0f
        binding.icon2.alpha = 0f
        binding.cutleryPlusButton.alpha = 0f
    }

    /**
     * Resets translationX, since a collapse leaves the controls shifted left.
     */
    private fun showFilledState() {
        binding.title.alpha = 0f
        binding.counter.alpha = 1f
        binding.icon2.alpha = 1f
        binding.cutleryPlusButton.alpha = 1f
        binding.counter.translationX = 0f
        binding.icon2.translationX = 0f
        binding.cutleryPlusButton.translationX = 0f
    }

    fun setCount(newCount: Int, animate: Boolean) {
        // An equal count returns early, so repeated settings emissions do not restart animations.
        if (count == newCount) return

        // The plus button is hidden once the count reaches 10
        binding.cutleryPlusButton.visibility = if (newCount >= 10) INVISIBLE else VISIBLE
        // At 0 the number is not updated, so the old value stays visible while it fades out.
        if (newCount > 0) {
            binding.counter.setCount(newCount, animate)
        }

        // Ends any running set first, jumping it to its final values, so two animators never drive
        // the same properties at once.
        animator?.end()
        // A change between two non-zero counts, such as 2 to 3, matches no branch and only updates
        // the number.
        when {
            animate && count == 0 && newCount > 0 -> animateExpand()
            animate && count > 0 && newCount == 0 -> animateCollapse()
            !animate && count == 0 && newCount > 0 -> showFilledState()
            !animate && count > 0 && newCount == 0 -> showEmptyState()
        }

        // Updated after the when block because every branch compares against the old count.
        count = newCount
    }

    companion object
}
