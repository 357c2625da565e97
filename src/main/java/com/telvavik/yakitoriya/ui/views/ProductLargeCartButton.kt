/*
 * A cart button with two looks. The empty look shows titleText and badgeText; the count look shows
 * price, counter and the left and right icons. setCount switches looks only when the count crosses
 * zero. It either cross-fades and slides the views so each takes the other look's place, or sets
 * alpha and translation at once. Clicks never change the count themselves; they only call the
 * CartActionListener. cartCount changes only in setCount, so click handling follows the last count
 * passed in.
 */
package com.telvavik.yakitoriya.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.Price
import app.binding.PriceCounterBinding

class ProductLargeCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: CartActionListener? = null
    private var cartCount = 0
    private var currentAnimator: Animator? = null
    private val cartBinding: PriceCounterBinding
    var plusButtonEnabled: Boolean

    init {
        cartBinding = PriceCounterBinding.inflate(LayoutInflater.from(context), this, true)
        plusButtonEnabled = true
        cartBinding.counter.setTextAppearance(R.style.CartButtonCounter)
        // Sets the empty look so the visuals agree with cartCount starting at 0.
        showEmptyStateImmediately()
        // The root gets clicks outside the two icons, which have their own listeners.
        cartBinding.root.setOnClickListener(this::onEmptyCartClick)
        cartBinding.rightIcon.setOnClickListener(this::onPlusButtonClick)
        cartBinding.leftIcon.setOnClickListener(this::onCartButtonClick)
    }

    private fun onEmptyCartClick(view: View) {
        // Tapping the body only adds the first item; once the cart has items, changes go through
        // the icons.
        if (isEnabled && cartCount == 0) {
            listener?.onIncrease()
        }
    }

    private fun onPlusButtonClick(view: View) {
        if (isEnabled && plusButtonEnabled) {
            listener?.onIncrease()
        }
    }

    private fun onCartButtonClick(view: View) {
        if (isEnabled) {
            // The left icon removes one when the cart has items and adds one when it is empty.
            if (cartCount > 0) {
                listener?.onDecrease()
            } else {
                listener?.onIncrease()
            }
        }
    }

    /**
     * Each offset is the distance from one look's view to the view it replaces in the other look.
     * It is taken from layout positions, which translation does not change. Example: badgeText
     * left 40 and counter left 100 give -60. Going empty, the counter slides from 100 to 40 while
     * the badge also slides from 100 to 40 as it fades in.
     */
    private fun counterOffset() = (cartBinding.badgeText.getLeft() - cartBinding.counter.getLeft()).toFloat()

    private fun leftIconOffset() = (cartBinding.badgeText.getLeft() - cartBinding.leftIcon.getLeft()).toFloat()

    /**
     * The right icon is aligned by right edges rather than left edges.
     */
    private fun rightIconOffset() = (cartBinding.badgeText.getRight() - cartBinding.rightIcon.getRight()).toFloat()

    private fun priceOffset() = (cartBinding.titleText.getLeft() - cartBinding.price.getLeft()).toFloat()

    /**
     * All twelve animators run together. Each starts from explicit values, so leftover translation
     * from an earlier look does not shift its start.
     */
    private fun animateToEmptyState() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(cartBinding.titleText, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(cartBinding.titleText, "translationX", -priceOffset(), 0f),
            ObjectAnimator.ofFloat(cartBinding.price, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(cartBinding.price, "translationX", 0f, priceOffset()),
            ObjectAnimator.ofFloat(cartBinding.badgeText, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(cartBinding.badgeText, "translationX", -counterOffset(), 0f),
            ObjectAnimator.ofFloat(cartBinding.leftIcon, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(cartBinding.leftIcon, "translationX", 0f, leftIconOffset()),
            ObjectAnimator.ofFloat(cartBinding.counter, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(cartBinding.counter, "translationX", 0f, counterOffset()),
            ObjectAnimator.ofFloat(cartBinding.rightIcon, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(cartBinding.rightIcon, "translationX", 0f, rightIconOffset())
        )
        animatorSet.start()
        currentAnimator = animatorSet
    }

    /**
     * Only titleText and badgeText get their translation reset; the other four views stay hidden
     * at alpha 0.
     */
    private fun showEmptyStateImmediately() {
        cartBinding.price.alpha = 0f
        cartBinding.rightIcon.alpha = 0f
        cartBinding.leftIcon.alpha = 0f
        cartBinding.counter.alpha = 0f
        cartBinding.titleText.alpha = 1f
        cartBinding.badgeText.alpha = 1f
        cartBinding.titleText.translationX = 0f
        cartBinding.badgeText.translationX = 0f
    }

    private fun animateToCountState() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(cartBinding.titleText, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(cartBinding.titleText, "translationX", 0f, -priceOffset()),
            ObjectAnimator.ofFloat(cartBinding.price, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(cartBinding.price, "translationX", priceOffset(), 0f),
            ObjectAnimator.ofFloat(cartBinding.badgeText, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(cartBinding.badgeText, "translationX", 0f, -counterOffset()),
            ObjectAnimator.ofFloat(cartBinding.leftIcon, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(cartBinding.leftIcon, "translationX", leftIconOffset(), 0f),
            ObjectAnimator.ofFloat(cartBinding.counter, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(cartBinding.counter, "translationX", counterOffset(), 0f),
            ObjectAnimator.ofFloat(cartBinding.rightIcon, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(cartBinding.rightIcon, "translationX", rightIconOffset(), 0f)
        )
        animatorSet.start()
        currentAnimator = animatorSet
    }

    /**
     * Mirrors showEmptyStateImmediately for the four count-look views; titleText and badgeText are
     * hidden at alpha 0.
     */
    private fun showCountStateImmediately() {
        cartBinding.price.alpha = 1f
        cartBinding.rightIcon.alpha = 1f
        cartBinding.leftIcon.alpha = 1f
        cartBinding.counter.alpha = 1f
        cartBinding.titleText.alpha = 0f
        cartBinding.badgeText.alpha = 0f
        cartBinding.price.translationX = 0f
        cartBinding.rightIcon.translationX = 0f
        cartBinding.leftIcon.translationX = 0f
        cartBinding.counter.translationX = 0f
    }

    fun getListener() : CartActionListener? {
        return listener
    }

    fun setListener(value : CartActionListener?) {
        listener = value
    }

    fun setCount(count: Int, price : Price, withAnimation: Boolean) {
        // An unchanged count returns before anything else, so a different price with the same
        // count is not shown.
        if (cartCount == count) {
            return
        }

        // The text is updated only for a positive count; going to 0 leaves the old counter and
        // price to fade out or be hidden.
        if (count > 0) {
            cartBinding.counter.setCount(count, withAnimation)
            cartBinding.price.setPrice(price.multiply(count), withAnimation)
        }

        // Moving between two positive counts changes no look; it only updates the counter and
        // price above.
        if (withAnimation) {
            if (cartCount == 0 && count > 0) {
                animateToCountState()
            } else if (cartCount > 0 && count == 0) {
                animateToEmptyState()
            }
        } else {
            if (cartCount == 0 && count > 0) {
                showCountStateImmediately()
            } else if (cartCount > 0 && count == 0) {
                showEmptyStateImmediately()
            }
        }

        // The count is stored last so the branches above can compare the old and new counts.
        cartCount = count
    }

    interface CartActionListener {
        fun onIncrease()
        fun onDecrease()
    }
}
