package com.telvavik.yakitoriya.ui.catalog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A bubble of the home address animation; HomeAddressAnimator moves and fades it.
 */
class HomeAnimationBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
