/*
 * Draws a cart button that morphs between one wide rounded shape showing a price and two split
 * shapes, each with an icon, with a counter between them. A single progress value, 0 for the
 * single look and 1 for the split look, drives every drawn rectangle, color and icon alpha, and
 * the alpha and offsets of the counter and price views. showSingleButton either sets progress at
 * once or runs a ValueAnimator that writes it through updateProgress and invalidates. onDraw
 * recomputes all geometry from progress and the current size fields, so layout and enable setters
 * show up on the next draw. Touches are swallowed while transitioning; on release they go to the
 * listener's two callbacks by state and touch position.
 */
package com.telvavik.yakitoriya.ui.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import android.animation.ArgbEvaluator
import app.base.ColorIds
import app.base.DrawableIds
import app.base.Layouts
import app.base.ResourceIds
import app.base.StyleRes
import app.ui.CartButton
import app.ui.CartButtonListener
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.dpToPxFloat

class AnimatedCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CartButton {
    /**
     * 0 is the single-button look and 1 the split look; values in between come only from a running
     * animator.
     */
    private var progress = 0f
    private var state = ButtonState.SINGLE_BUTTON
    /**
     * The running or last transition; showSingleButton strips its update listeners and cancels it
     * before starting another or jumping.
     */
    private var animator: ValueAnimator? = null
    override var listener: CartButtonListener? = null
    private val colorInterpolator = ArgbEvaluator()
    /**
     * Both keys are filled in init, so the lookups in applyColor always find a value.
     */
    private val backgroundColors = mutableMapOf<ButtonAvailability, Int>()
    /**
     * Both entries come from the same color resource, so icon tint does not change with
     * availability.
     */
    private val tintColors = mutableMapOf<ButtonAvailability, Int>()
    private val paint = Paint()
    private val leftRect = RectF()
    private val rightRect = RectF()
    private val leftIcon: Drawable
    private val rightIcon: Drawable

    private val iconSize = dpToPx(24, context)
    /**
     * Default sizes; applyCompactLayout and applyRegularLayout overwrite these three.
     */
    private var edgePadding = dpToPx(17.5, context)
    private var cornerRadius = dpToPxFloat(12, context)
    private var splitWidth = dpToPxFloat(58, context)
    /**
     * Left inset of the single-button shape; 0 unless applyRegularLayout runs, and its value also
     * selects the icon placement branch in getLeftIconX and getRightIconX.
     */
    private var offsetX = 0f

    private val priceView: TextView
    private val counterView: AnimatedCounter

    /**
     * Color state both halves start from at progress 0; each half blends from it toward
     * button1State or button2State as progress reaches 1.
     */
    private var componentState = ButtonAvailability.NORMAL
    private var button1State = ButtonAvailability.NORMAL
    private var button2State = ButtonAvailability.NORMAL

    /**
     * The layout is inflated first because priceView and counterView are looked up in it;
     * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default.
     */
    init {
        inflate(context, Layouts.animatedCartButton, this)
        priceView = findViewById(ResourceIds.cartButtonPrice)
        counterView = findViewById(ResourceIds.cartButtonCounter)
        counterView.setTextColor(ContextCompat.getColor(context, ColorIds.cartButtonContent))
        counterView.setTextAppearance(StyleRes.counterTextAppearance)
        isClickable = true
        setWillNotDraw(false)

        backgroundColors[ButtonAvailability.NORMAL] = ContextCompat.getColor(context, ColorIds.cartButtonBackground)
        backgroundColors[ButtonAvailability.DISABLED] = ContextCompat.getColor(context, ColorIds.cartButtonBackgroundDisabled)
        tintColors[ButtonAvailability.NORMAL] = ContextCompat.getColor(context, ColorIds.cartButtonContent)
        tintColors[ButtonAvailability.DISABLED] = ContextCompat.getColor(context, ColorIds.cartButtonContent)
        paint.isAntiAlias = true

        // mutate() keeps the alpha and tint set in applyIconTints from reaching other users of the
        // same drawable; a missing drawable throws during construction.
        leftIcon = VectorDrawableCompat.create(
            resources,
            DrawableIds.cartButtonLeftIcon,
            context.theme
        )?.mutate() ?: throw IllegalStateException()
        rightIcon = VectorDrawableCompat.create(
            resources,
            DrawableIds.cartButtonRightIcon,
            context.theme
        )?.mutate() ?: throw IllegalStateException()
    }

    /**
     * Zero leaves the counter text as it was and collapses to the single look; a positive count
     * updates the counter and shows the split look; a negative count shows the split look without
     * touching the counter.
     */
    override fun setCount(count: Int, animated: Boolean) {
        if (count > 0) {
            counterView.setCount(count, animated)
        }
        showSingleButton(count == 0, animated)
    }

    /**
     * Sets no invalidate, and leaves offsetX and priceView.translationX as they were.
     */
    fun applyCompactLayout() {
        edgePadding = dpToPx(9.5, context)
        cornerRadius = dpToPxFloat(10, context)
        splitWidth = dpToPxFloat(44, context)
        priceView.setTextAppearance(StyleRes.priceTextAppearance)
    }

    /**
     * Moving the price by offsetX / 2 matches getCenterX, whose result also grows by offsetX / 2;
     * e.g. width 300 and offsetX 40 move the center from 150 to 170.
     */
    fun applyRegularLayout() {
        edgePadding = dpToPx(4, context)
        cornerRadius = dpToPxFloat(16, context)
        splitWidth = dpToPxFloat(32, context)
        offsetX = dpToPxFloat(13, context)

        priceView.setTextAppearance(StyleRes.priceTextAppearance)
        priceView.translationX = offsetX / 2
    }

    /**
     * Returns when already in or animating toward the requested look; a non-animated request
     * during an animation falls through and jumps to the end value. cancel also runs the old
     * animator's onAnimationEnd, so state and progress hold its target until the branch below
     * replaces them.
     */
    fun showSingleButton(singleButton: Boolean, animated: Boolean) {
        if (singleButton && state == ButtonState.SINGLE_BUTTON) return
        if (singleButton && animated && state == ButtonState.TRANSITIONING_TO_SINGLE_BUTTON) return
        if (!singleButton && state == ButtonState.TWO_BUTTONS) return
        if (!singleButton && animated && state == ButtonState.TRANSITIONING_TO_TWO_BUTTONS) return

        animator?.removeAllUpdateListeners()
        animator?.cancel()
        if (animated) {
            animateTo(singleButton)
        } else {
            progress = if (singleButton) 0f else 1f
            state = if (singleButton) ButtonState.SINGLE_BUTTON else ButtonState.TWO_BUTTONS
            invalidate()
        }
    }

    /**
     * Starts from the current progress; toward the single look it decelerates, toward the split
     * look it accelerates. The final state is set only in onAnimationEnd.
     */
    private fun animateTo(singleButton: Boolean) {
        state =
            if (singleButton) ButtonState.TRANSITIONING_TO_SINGLE_BUTTON else ButtonState.TRANSITIONING_TO_TWO_BUTTONS
        val endProgress = if (singleButton) 0f else 1f
        animator = ValueAnimator.ofFloat(progress, endProgress).apply {
            duration = 300
            interpolator = if (singleButton) DecelerateInterpolator() else AccelerateInterpolator()
            addUpdateListener(::updateProgress)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    state = if (singleButton) {
                        ButtonState.SINGLE_BUTTON
                    } else {
                        ButtonState.TWO_BUTTONS
                    }
                    // onAnimationEnd also runs when the animator is cancelled, so a cancelled
                    // transition still lands on its own target state and progress.
                    progress = endProgress
                    invalidate()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        progress = animation.animatedValue as Float
        invalidate()
    }

    // Blends between the single-button value (progress 0) and the two-button value (progress 1).
    private fun interpolate(start: Float, end: Float): Float {
        // Example: start 100, end 0, progress 0.25 gives 75.
        return start * (1 - progress) + end * progress
    }

    /**
     * With no offsetX the icon stays at edgePadding; otherwise it slides from center minus half an
     * icon to edgePadding. Example: width 300, offsetX 40, iconSize 24, edgePadding 4 give 4 + 158
     * = 162 at progress 0 and 4 at progress 1.
     */
    private fun getLeftIconX(): Int {
        return if (this.offsetX < 0.001) edgePadding else (edgePadding + interpolate(
            getCenterX() - iconSize / 2, 0f
        )).toInt()
    }

    /**
     * Returns the icon's right edge; with the example above it moves from 182 - 4 = 178 at
     * progress 0 to 296 at progress 1.
     */
    private fun getRightIconX(): Int {
        return if (this.offsetX < 0.001) width - edgePadding else (interpolate(
            getCenterX() + iconSize / 2, width.toFloat()
        ) - edgePadding).toInt()
    }

    /**
     * Midpoint between offsetX and the right edge.
     */
    private fun getCenterX(): Float {
        return offsetX + (width - offsetX) / 2
    }

    /**
     * Icons are invisible in the single look and opaque in the split look.
     */
    private fun applyIconTints() {
        val alpha = (progress * 255).toInt()
        leftIcon.alpha = alpha
        rightIcon.alpha = alpha
        leftIcon.setTint(tintColors[button1State] ?: 0)
        rightIcon.setTint(tintColors[button2State] ?: 0)
    }

    /**
     * The counter starts one own height below its place and rises to 0 as it fades in.
     */
    private fun applyCounterState() {
        counterView.alpha = progress
        counterView.translationY = interpolate(counterView.height.toFloat(), 0f)
    }

    /**
     * At progress 0 both halves get the componentState color, so they read as one shape.
     */
    private fun applyColor(
        paint: Paint,
        colors: Map<ButtonAvailability, Int>,
        startState: ButtonAvailability,
        endState: ButtonAvailability,
    ) {
        paint.color =
            colorInterpolator.evaluate(progress, colors[startState], colors[endState]) as Int
    }

    /**
     * Child view alpha and offsets are set from here each frame, so they follow progress together
     * with the drawn shapes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At progress 0 the left rect runs from offsetX to center + cornerRadius and the right one
        // from center - cornerRadius, so their rounded inner corners overlap and are hidden; at 1
        // they shrink to splitWidth at each edge.
        leftRect.set(interpolate(offsetX, 0f), 0f, interpolate(getCenterX() + cornerRadius, splitWidth), height.toFloat())
        applyColor(paint, backgroundColors, componentState, button1State)
        canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, paint)
        rightRect.set(
            interpolate(getCenterX() - cornerRadius, width - splitWidth), 0f, width.toFloat(), height.toFloat()
        )
        applyColor(paint, backgroundColors, componentState, button2State)
        canvas.drawRoundRect(rightRect, cornerRadius, cornerRadius, paint)

        // Integer inset that centers the icons vertically.
        val iconInset = (height - iconSize) / 2

        applyIconTints()
        leftIcon.setBounds(getLeftIconX(), iconInset, getLeftIconX() + iconSize, height - iconInset)
        leftIcon.draw(canvas)
        rightIcon.setBounds(
            getRightIconX() - iconSize, iconInset, getRightIconX(), height - iconInset
        )
        rightIcon.draw(canvas)

        applyCounterState()
        applyPriceAlpha()
    }

    private fun applyPriceAlpha() {
       priceView.alpha = 1 - progress
    }

    /**
     * Every event is consumed. In the single look any release calls onButton2Click if
     * componentState allows; in the split look the half is chosen by x against width / 2, not
     * splitWidth, e.g. width 300 and x 120 call onButton1Click.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state == ButtonState.TRANSITIONING_TO_TWO_BUTTONS || state == ButtonState.TRANSITIONING_TO_SINGLE_BUTTON) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (state == ButtonState.SINGLE_BUTTON) {
                    if (componentState != ButtonAvailability.DISABLED) {
                        listener?.onButton2Click()
                    }
                } else {
                    if (event.x < width / 2f) {
                        if (button1State != ButtonAvailability.DISABLED) {
                            listener?.onButton1Click()
                        }
                    } else {
                        if (button2State != ButtonAvailability.DISABLED) {
                            listener?.onButton2Click()
                        }
                    }
                }
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                invalidate()
            }
        }
        return true
    }


    // The spice row's names: always the counter, and setCount.
    fun setCounterMode() = showSingleButton(false, false)

    fun setQuantity(count: Int, animated: Boolean) = setCount(count, animated)

    /**
     * Changes only the left half's split-look color and its click gate.
     */
    fun setButton1Enabled(enabled: Boolean) {
        button1State = if (enabled) ButtonAvailability.NORMAL else ButtonAvailability.DISABLED
        invalidate()
    }

    fun setButton2Enabled(enabled: Boolean) {
        button2State = if (enabled) ButtonAvailability.NORMAL else ButtonAvailability.DISABLED
        invalidate()
    }

    /**
     * Gates the single-look click and sets the color both halves start from.
     */
    override fun setComponentEnabled(enabled: Boolean) {
        componentState = if (enabled) ButtonAvailability.NORMAL else ButtonAvailability.DISABLED
        invalidate()
    }

    override fun setPriceText(price: CharSequence) {
        priceView.text = price
    }

    companion object {

    }

    private enum class ButtonAvailability {
        NORMAL, DISABLED
    }

    /**
     * The two transitioning values last from animateTo until onAnimationEnd; touches are dropped
     * while they hold.
     */
    private enum class ButtonState {
        SINGLE_BUTTON, TWO_BUTTONS, TRANSITIONING_TO_SINGLE_BUTTON, TRANSITIONING_TO_TWO_BUTTONS
    }
}
