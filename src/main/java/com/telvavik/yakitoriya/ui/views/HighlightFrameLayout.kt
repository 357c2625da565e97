/*
 * A FrameLayout that paints a moving gradient band over its children. setState turns highlighting
 * on for ViewState.LoadingState and starts the animator. The animator's update listener rebuilds
 * the gradient, rotates it about a point above the view and invalidates. dispatchDraw draws the
 * children first, then fills a rounded rectangle with that gradient paint. While highlighting is
 * on and clicks are disabled, touches are intercepted before they reach the children.
 */
package com.telvavik.yakitoriya.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.utils.dpToPxFloat
import state.ViewState

class HighlightFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }
    private var highlighting: Boolean = false
    val isHighlighting: Boolean
        get() = highlighting
    private var animator: ValueAnimator
    private var canClick: Boolean = true
    internal var endAnimationListener: () -> Unit = {}

    init {
        animator = createAnimator()
        animator.addListener(HighlightAnimatorListener(this))
        highlightPaint.shader = getShader()
        setWillNotDraw(false)
    }

    private fun getColorCompat(@ColorRes res: Int) = ContextCompat.getColor(context, res)

    private fun createAnimator(): ValueAnimator {
        // The animated integer runs from 0 to 1050, the same number as the duration in
        // milliseconds; multiplied by 0.0952381 that gives about 100 degrees of rotation.
        val animator = ValueAnimator.ofInt(0, ANIMATION_TIME.toInt()).apply {
            duration = ANIMATION_TIME
        }
        var degree = 0f

        val matrix = Matrix()

        animator.addUpdateListener {
            // Sweeps the gradient angle from 45 down to -55 degrees over the animation
            degree = 45 - (it.animatedValue as Int) * 0.0952381f
            val shader = getShader()
            matrix.reset()
            // The pivot sits at two thirds of the width and one full width above the top, for
            // example (200, -300) for a 300 px wide view.
            matrix.postRotate(degree, measuredWidth.toFloat() * 2 / 3, 0 - measuredWidth.toFloat())
            shader.setLocalMatrix(matrix)
            highlightPaint.shader = shader
            invalidate()
        }

        return animator
    }

    /**
     * Builds a horizontal gradient at a third of the height, from x 0 to half the width:
     * transparent at both ends with the highlight color in the middle. CLAMP keeps everything past
     * the ends transparent. It reads the current measured size, so each animation frame gets a
     * shader that fits the present layout.
     */
    private fun getShader(): Shader {
        return LinearGradient(
            0f,
            measuredHeight / 3f,
            measuredWidth.toFloat() / 2,
            measuredHeight / 3f,
            intArrayOf(
                getColorCompat(android.R.color.transparent),
                getColorCompat(R.color.highlight),
                getColorCompat(android.R.color.transparent)
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private fun startAnimation() {
        // Checking isRunning keeps a repeated loading state from restarting the sweep partway
        // through.
        if (!animator.isRunning) {
            animator.start()
        }
    }

    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val path = Path()
        path.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            dpToPxFloat(15),
            dpToPxFloat(15),
            Path.Direction.CW
        )
        // The children are already drawn, so clipping here limits only the highlight fill to the
        // 15 dp rounded corners.
        canvas.clipPath(path)
        canvas.drawPaint(highlightPaint)
    }

    override fun onDetachedFromWindow() {
        highlighting = false
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true routes the gesture to this layout instead of its children.
        return if (highlighting && !canClick) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    fun setEndAnimationListener(listener: () -> Unit) {
        endAnimationListener = listener
    }

    fun setState(operationState: ViewState) {
        when (operationState) {
            is ViewState.LoadingState -> {
                highlighting = true
                startAnimation()
            }

            else -> {
                highlighting = false
            }
        }
    }

    companion object {
        private const val ANIMATION_TIME = 1050L
    }
}
