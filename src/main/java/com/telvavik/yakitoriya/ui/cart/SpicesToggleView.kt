package com.telvavik.yakitoriya.ui.cart

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The spices switch above the checkout button: each tap shows or hides the spices list and
 * reports the new state to [listener].
 */
class SpicesToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var listener: ((Boolean) -> Unit)? = null

    var isSpicesListVisible: Boolean = false
        private set

    init {
        setOnClickListener {
            isSpicesListVisible = !isSpicesListVisible
            listener?.invoke(isSpicesListVisible)
        }
    }
}
