/*
 * Shows a price as a currency label and an amount that cross-fades when it changes. setPrice skips
 * prices equal to the stored one, hides the currency label for zero, cancels any running fade,
 * then either writes the amount into subtitle or calls animatePriceChange. That method fades the
 * new text in on subtitle and the old text out on value over 200 ms.
 */
package com.telvavik.yakitoriya.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LabelsBinding
import com.telvavik.yakitoriya.data.model.Price

class AnimatedPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = LabelsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The value the first setPrice is compared against.
     */
    private var price = Price(-1.0)
    private var runningAnimator: Animator? = null

    private fun animatePriceChange(newValue: Price) {
        // subtitle holds the new value and fades in; value holds the old one and fades
        // out.
        binding.subtitle.text = newValue.formatWithoutCurrencyWithFree(context)
        // Reads this.price, still the previous value because setPrice stores the new one only
        // after this call.
        binding.value.text = price.formatWithoutCurrencyWithFree(context)
        val titleAnimation = ObjectAnimator.ofFloat(binding.subtitle, "alpha", 0f, 1f)
        val subtitleAnimation = ObjectAnimator.ofFloat(binding.value, "alpha", 1f, 0f)
        val animationSet = AnimatorSet().apply {
            playTogether(titleAnimation, subtitleAnimation)
        }
        this.runningAnimator = animationSet
        animationSet.duration = 200
        animationSet.start()
    }

    fun setPrice(price: Price, isAnimated: Boolean) {
        // Uses Price's equals; an equal price leaves the label and texts unchanged.
        if (this.price == price) {
            return
        }
        binding.title.text = price.currency
        binding.title.visibility = if (price.isZero()) GONE else VISIBLE
        runningAnimator?.cancel()
        if (!isAnimated) {
            binding.subtitle.text = price.formatWithoutCurrencyWithFree(context)
        } else {
            animatePriceChange(price)
        }
        // Must come after animatePriceChange, which reads the old value from this field.
        this.price = price
    }
}
