/*
 * Shows one randomly chosen start-up text on a TextView, styled by the ranges its substrings give.
 * bindStyledTexts drops null or blank texts, picks one at random and clears the view when none is
 * left. buildText then turns each substring with a valid range into a span.
 */
package splash

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.ColorIds
import com.telvavik.yakitoriya.data.model.StyledText

/**
 * Puts the start-up texts cached from the server on the splash screen: one of them, with the
 * styles its substrings ask for.
 */
class SplashViewBinder {

    fun bindStyledTexts(textView: TextView, texts: List<StyledText>) {
        val styledText = texts.filter { !it.text.isNullOrBlank() }.randomOrNull()
        if (styledText == null) {
            textView.text = ""
            return
        }
        textView.text = buildText(textView, styledText)
    }

    private fun buildText(textView: TextView, styledText: StyledText): CharSequence {
        val text = styledText.text.orEmpty()
        val builder = SpannableStringBuilder(text)
        styledText.substrings.orEmpty().forEach { style ->
            val start = style.position ?: return@forEach
            val length = style.length ?: return@forEach
            // Ranges outside the text are skipped. With text "Hello" (length 5), position 3 and
            // length 2 ends at 5 and is kept, while length 3 would end at 6 and is dropped.
            if (start < 0 || length <= 0 || start + length > text.length) return@forEach
            val span: Any = when (style.style) {
                "bold" -> StyleSpan(Typeface.BOLD)
                "italic" -> StyleSpan(Typeface.ITALIC)
                else -> ForegroundColorSpan(ContextCompat.getColor(textView.context, ColorIds.red))
            }
            builder.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
