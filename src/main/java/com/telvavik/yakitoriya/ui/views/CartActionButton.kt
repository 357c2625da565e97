/*
 * A framed cart action that shows a title and a value, swapped for a progress bar while inProgress
 * is true. Setting inProgress, or its alias isInProgress, toggles visibility at once through
 * updateViews; init runs it once so the default false shows the texts. setEnabled passes the flag
 * down to both texts.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.DrawableIds
import app.binding.LoadingItemBinding2

class CartActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the views become children of this frame.
     */
    private val binding: LoadingItemBinding2 =
        LoadingItemBinding2.inflate(LayoutInflater.from(context), this, true)

    var inProgress: Boolean = false
        set(value) {
            field = value
            updateViews()
        }

    /** The cart screen's name for inProgress. */
    var isInProgress: Boolean
        get() = inProgress
        /**
         * Without this name the setter would be setInProgress on the JVM, the same signature as
         * inProgress's setter.
         */
        @JvmName("setIsInProgress")
        set(value) {
            inProgress = value
        }

    init {
        updateViews()
        setBackgroundResource(DrawableIds.cartActionButtonBackground)
    }

    private fun updateViews() {
        binding.valueText.visibility = if (inProgress) GONE else VISIBLE
        binding.titleText.visibility = if (inProgress) GONE else VISIBLE
        binding.progressBar.visibility = if (inProgress) VISIBLE else GONE
    }

    /**
     * The progress bar's enabled state is not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.valueText.isEnabled = enabled
        binding.titleText.isEnabled = enabled
    }

    /**
     * The text is kept while inProgress hides it and shows again when the flag clears.
     */
    fun setPriceText(price: CharSequence) {
        binding.valueText.text = price
    }
}
