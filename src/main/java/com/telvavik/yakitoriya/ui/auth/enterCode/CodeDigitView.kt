/*
 * Draws a single code digit as a text view with an optional vertical cursor bar that blinks on the
 * main thread. setCursorEnabled starts or cancels a coroutine that switches the paint colour and
 * invalidates the view. onDraw paints the bar whenever the cursor is enabled. Attaching and
 * detaching stop and restart the blink loop.
 */
package com.telvavik.yakitoriya.ui.auth.enterCode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.dpToPxFloat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.ColorIds

class CodeDigitView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
    }

    // The blink loop switches its colour between transparent and the cursor colour, and onDraw
    // only reads it.
    private val cursorPaint = Paint()
    private val cursorWidth = dpToPx(1)

    private var cursorEnabled: Boolean = false

    fun setCursorEnabled(enabled: Boolean) {
        // A call with the current value does nothing, so a running blink loop is not restarted.
        if (cursorEnabled != enabled) {
            cursorEnabled = enabled
            if (!enabled) {
                cursorJob?.cancel()
                // The redraw removes the bar, since onDraw checks cursorEnabled.
                invalidate()
            } else {
                // Blinks the cursor until the job is cancelled
                cursorJob = cursorScope.launch {
                    // Each blink run starts hidden for 400 ms, then alternates shown and hidden
                    // every 400 ms, a full cycle of 800 ms.
                    cursorPaint.color = Color.TRANSPARENT
                    invalidate()
                    delay(400)
                    while (true) {
                        cursorPaint.color = ContextCompat.getColor(context, ColorIds.cursor)
                        invalidate()
                        delay(400)
                        cursorPaint.color = Color.TRANSPARENT
                        invalidate()
                        delay(400)
                    }
                }
            }
        }
    }

    init {
        cursorPaint.color = ContextCompat.getColor(context, ColorIds.cursor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cursorEnabled) {
            // The bar is centred horizontally, cursorWidth (1 dp) wide and inset 8 dp at top and
            // bottom, e.g. a 48 dp tall view draws it from 8 dp to 40 dp.
            val x = width / 2f
            val y1 = dpToPxFloat(8)
            val y2 = height - y1
            canvas.drawRect(x, y1, x + cursorWidth, y2, cursorPaint)
        }
    }

    private var cursorJob: Job? = null
    // A running blink loop is stopped by setCursorEnabled(false) or when the view is detached,
    // and is started again on attach while the cursor is still enabled.
    private val cursorScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cursorEnabled && cursorJob?.isActive != true) {
            // The flag is cleared first because setCursorEnabled ignores a call that does not
            // change it.
            cursorEnabled = false
            setCursorEnabled(true)
        }
    }

    override fun onDetachedFromWindow() {
        cursorJob?.cancel()
        super.onDetachedFromWindow()
    }

}
