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

/**
 * Shows a price that cross-fades from the old text to the new one; the currency label is hidden
 * for zero prices.
 */
class AnimatedPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = LabelsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A -1.0 sentinel makes the first setPrice differ from the stored price, so it always applies.
     */
    private var price = Price(-1.0)
    private var runningAnimator: Animator? = null

    private fun animatePriceChange(newValue: Price) {
        // subtitleText holds the new value and fades in; valueText holds the old one and fades
        // out.
        binding.subtitleText.text = newValue.formatWithoutCurrencyWithFree(context)
        binding.valueText.text = price.formatWithoutCurrencyWithFree(context)
        val titleAnimation = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f, 1f)
        val subtitleAnimation = ObjectAnimator.ofFloat(binding.valueText, "alpha", 1f, 0f)
        val animationSet = AnimatorSet().apply {
            playTogether(titleAnimation, subtitleAnimation)
        }
        this.runningAnimator = animationSet
        animationSet.duration = 200
        animationSet.start()
    }

    fun setPrice(price: Price, isAnimated: Boolean) {
        if (this.price == price) {
            return
        }
        binding.animatePriceCurrency.text = price.currency
        binding.animatePriceCurrency.visibility = if (price.isZero()) GONE else VISIBLE
        // A cancelled fade can leave partial alphas; a non-animated call sets only the text, not
        // alpha.
        runningAnimator?.cancel()
        if (!isAnimated) {
            binding.subtitleText.text = price.formatWithoutCurrencyWithFree(context)
        } else {
            animatePriceChange(price)
        }
        this.price = price
    }
}
