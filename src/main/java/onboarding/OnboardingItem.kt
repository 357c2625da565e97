/*
 * Describes one onboarding page and builds its description text with one substring highlighted in
 * red.
 */
package onboarding

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.base.ColorIds

data class OnboardingItem(
    val imageResId: Int,
    val title: Int,
    private val description: Int,
    private val redDescriptionSubstring: String,
    private val buttonVisible: Boolean = false
) {
    fun buildDescription(context: Context): Spannable = context.getString(description).let { description ->

        val spannableString = SpannableStringBuilder(description)
        // Only the first case-sensitive match is coloured; for example, in "Get access now" with
        // substring "access" the span covers 4 to 10. Without a match the text is returned
        // unstyled.
        val substringStart = description.indexOf(redDescriptionSubstring)
        if (substringStart >= 0) {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.red))
            // INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the span's start but not
            // at its end.
            spannableString.setSpan(
                colorSpan,
                substringStart,
                substringStart + redDescriptionSubstring.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        spannableString
    }

    fun isButtonVisible(): Boolean {
        return buttonVisible;
    }
}
