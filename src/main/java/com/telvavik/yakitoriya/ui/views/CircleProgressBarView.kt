/*
 * Draws a circular progress ring made of a full faint track and a solid arc. The arc's sweep is
 * progress as a share of maxProgress, and both start at an angle offset read from XML. The init
 * block reads styled attributes into the properties, and their setters trigger a redraw.
 * strokeWidth also pushes its value into both paints and requests a new layout, because onMeasure
 * sizes the arc rectangle from it. The view always measures as a square of its smaller side.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.graphics.ColorUtils
import com.telvavik.yakitoriya.R
import kotlin.math.min

class CircleProgressBarView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var startAngle: Int = 0
    private var endAngle: Int = 0

    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint
    private lateinit var rectF: RectF

    var minProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var maxProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    @set:Keep
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var color: Int = 0
        private set
    var strokeWidth: Float = 0f
        set(value) {
            field = value

            backgroundPaint.strokeWidth = value
            foregroundPaint.strokeWidth = value

            invalidate()
            requestLayout()
        }

    init {
        // The paints must exist before the attribute block below assigns strokeWidth, because its
        // setter writes to both lateinit paints.
        backgroundPaint = Paint()
        backgroundPaint.style = Paint.Style.STROKE

        foregroundPaint = Paint()
        foregroundPaint.style = Paint.Style.STROKE

        rectF = RectF()

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView, 0, 0)
        try {
            color = attributes.getColor(R.styleable.CircleProgressBarView_progressColor, Color.GREEN)
            strokeWidth = attributes.getDimension(R.styleable.CircleProgressBarView_progressThick, 0f)
            minProgress = attributes.getInt(R.styleable.CircleProgressBarView_minProgress, 0)
            maxProgress = attributes.getInt(R.styleable.CircleProgressBarView_maxProgress, 0)
            progress = attributes.getFloat(R.styleable.CircleProgressBarView_progress, 0f)

            val angleOffset = attributes.getInt(R.styleable.CircleProgressBarView_angleOffset, 0)
            startAngle = angleOffset
            // endAngle minus startAngle is always 360, so the track is a full circle. Android
            // measures arc angles clockwise from 3 o'clock, so an offset of -90 starts the ring at
            // the top.
            endAngle = 360 + angleOffset
        } finally {
            attributes.recycle()
        }

        foregroundPaint.color = color
        // The track uses the progress color at alpha (255 * 0.3).toInt() = 76.
        backgroundPaint.color = ColorUtils.setAlphaComponent(foregroundPaint.color, (255 * 0.3f).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawArc(rectF, startAngle.toFloat(), (endAngle - startAngle).toFloat(), false, backgroundPaint)

        // Example: progress 25 with maxProgress 100 gives 360 * 25 / 100 = 90 degrees of sweep.
        val angle = ((endAngle - startAngle) * progress) / maxProgress
        canvas.drawArc(rectF, startAngle.toFloat(), angle, false, foregroundPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = heightMeasureSpec
        widthSize = getDefaultSize(suggestedMinimumHeight, widthSize)

        var heightSize = widthMeasureSpec
        heightSize = getDefaultSize(suggestedMinimumWidth, heightSize)

        val minSize = min(widthSize, heightSize)
        setMeasuredDimension(minSize, minSize)

        // Inset the arc bounds so the stroke is not clipped at the view edges
        val padding = strokeWidth / 2
        // For a 200 px view with a 20 px stroke, the arc bounds run from 10 to 190 on each axis.
        rectF.set(padding, padding, minSize - padding, minSize - padding)
    }

    companion object
}
