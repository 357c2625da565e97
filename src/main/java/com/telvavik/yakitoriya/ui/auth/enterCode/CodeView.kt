/*
 * Collects a four-digit code from key events and shows it across four CodeDigitView children.
 * dispatchKeyEvent passes every key except back to onKeyPressed. That method edits code and
 * refreshes the digits and cursor through updateDigits, then calls codeEnteredListener once four
 * digits are present. showError and clear switch the digit backgrounds. A click on the frame opens
 * the soft keyboard, which gets a numeric input type.
 */
package com.telvavik.yakitoriya.ui.auth.enterCode

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.binding.CodeInputBinding
import logging.Logger
import app.base.DrawableIds

class CodeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {
    }

    private val binding = CodeInputBinding.inflate(LayoutInflater.from(context), this, true)
    // List order decides which view shows which character, and updateDigits expects exactly four
    // entries.
    private val digitViews = listOf(
        binding.digit1, binding.digit2, binding.digit3, binding.digit4
    )
    // Key input keeps this at four characters at most, but setCode stores whatever it is given.
    private var code = ""

    private var hasError = false

    var codeEnteredListener: (() -> Unit)? = null

    val text: String
        get() = code

    // Keys other than 0 to 9 map to an empty string, so appending them leaves the code unchanged.
    private fun keyCodeToDigit(keyCode: Int): String {
        return when(keyCode) {
            KeyEvent.KEYCODE_1 -> "1"
            KeyEvent.KEYCODE_2 -> "2"
            KeyEvent.KEYCODE_3 -> "3"
            KeyEvent.KEYCODE_4 -> "4"
            KeyEvent.KEYCODE_5 -> "5"
            KeyEvent.KEYCODE_6 -> "6"
            KeyEvent.KEYCODE_7 -> "7"
            KeyEvent.KEYCODE_8 -> "8"
            KeyEvent.KEYCODE_9 -> "9"
            KeyEvent.KEYCODE_0 -> "0"
            else -> ""
        }
    }

    private var lastKeyTime: Long = 0

    private fun onKeyPressed(keyCode: Int) {
        val keyEventMaxDelay = 50L
        // Only masked text is logged, one asterisk per entered digit.
        Logger.log("onKeyPressed keyCode=$keyCode, timePassed = ${lastKeyTime + keyEventMaxDelay <= System.currentTimeMillis()}, text=[${"*".repeat(code.length)}]")

        // Events arriving within 50 ms of the previous one are ignored
        if (lastKeyTime + keyEventMaxDelay > System.currentTimeMillis()) {
            return
        } else {
            lastKeyTime = System.currentTimeMillis()
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // A delete clears the error backgrounds, so the user can correct a rejected code.
            if (hasError) {
                hasError = false
                setDigitsState(false)
            }
            if (code.isNotEmpty()) {
                // Drops the last character, e.g. "123" becomes "12".
                code = code.reversed().drop(1).reversed()
            }
        } else {
            // A full code ignores further keys other than delete, returning before the views are
            // updated or the listener fires again.
            if (code.length == 4) {
                return
            } else {
                code += keyCodeToDigit(keyCode)
            }
        }
        if (code.length > 4) {
            code = code.substring(0, 4)
        }
        Logger.log("onKeyPressed text changed to [${"*".repeat(code.length)}]")
        updateDigits()
        // Only the digit that completes the code gets here with four characters, since a full code
        // returns early and a delete shortens it.
        if (code.length == 4) {
            codeEnteredListener?.invoke()
        }
    }

    private fun updateDigits() {
        (0 until 4).forEach { i ->
            val digitText = code.getOrNull(i)?.toString() ?: ""
            digitViews[i].setText(digitText)
        }
        // The cursor sits on the next empty slot; with four digits the index is 4, which matches
        // no view, so no cursor is shown.
        val cursorIndex = code.length
        digitViews.forEachIndexed { index, textView ->
            textView.setCursorEnabled(cursorIndex == index)
        }
        // Focus is requested again so key events keep arriving at this view.
        requestFocus()
    }

    private fun setDigitsState(error: Boolean) {
        digitViews.forEach {
            val res = if (error) DrawableIds.codeDigitErrorBackground else DrawableIds.codeDigitBackground
            it.setBackgroundResource(res)
        }
    }

    // Resets to an empty code with normal backgrounds and the cursor on the first slot.
    fun clear() {
        hasError = false
        code = ""
        setDigitsState(false)
        updateDigits()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event)
        }
        onKeyPressed(event.keyCode)
        // Every key event except back is consumed here, including both down and up actions, which is one
        // reason the 50 ms filter exists.
        return true
    }

    // Only the backgrounds change; the code stays until a delete, clear or setCode.
    fun showError() {
        hasError = true
        setDigitsState(true)
    }

    fun refresh() {
        updateDigits()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true keeps touches away from the digit children, so clicks reach this frame's
        // click listener.
        return true
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        setBackgroundResource(0)
        setOnClickListener {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, 0)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Asks the input method for a numeric keyboard with a Done action.
        outAttrs.inputType = EditorInfo.TYPE_CLASS_NUMBER
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        return BaseInputConnection(this, false)
    }

    // Unlike key input, the value is neither checked nor trimmed: characters past the fourth are
    // not shown, and the listener fires only when the length is exactly four.
    fun setCode(code: String) {
        this.code = code
        updateDigits()
        if (this.code.length == 4) {
            codeEnteredListener?.invoke()
        }
    }
}
