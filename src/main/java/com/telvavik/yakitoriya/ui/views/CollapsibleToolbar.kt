/*
 * Drives a MotionLayout transition from the collapse offset of its parent AppBarLayout, and
 * registers itself as that parent's offset listener when attached to a window.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import app.util.toFloatOrDefault

class CollapsibleToolbar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so a 300 px
    // range at offset -150 gives progress 0.5.
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Maps the app bar's collapse offset onto the motion progress
        progress = -verticalOffset / appBarLayout?.totalScrollRange.toFloatOrDefault()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
