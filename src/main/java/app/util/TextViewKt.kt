/*
 * Builds a SpannableStringBuilder from a main text and an optional suffix joined by a space, gives
 * each part its own text appearance and Calligraphy typeface spans, then sets the result on the
 * TextView. Blank parts are left out together with their styles.
 */
package app.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.annotation.StyleRes
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

fun TextView.setStyledText(
  text: String? = null, @StyleRes styleRes: Int? = null, font: FontAsset? = null,
  suffix: String? = null, @StyleRes suffixStyleRes: Int? = null, suffixFont: FontAsset? = null
) {
  val sb = SpannableStringBuilder()
  text?.let {
    if (!it.isNullOrBlank()) {
      sb.append(it)
      val startIndexOf = 0
      val endIndex = it.length
      styleRes?.let { style -> sb.setSpan(TextAppearanceSpan(context, style), startIndexOf, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
      font?.let { font -> sb.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(context.assets, font.assetPath)), startIndexOf, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
  }
  suffix?.let {
    if (!it.isNullOrBlank()) {
      sb.append(" ").append(it)
      // With main text, the suffix span starts at the joining space, so text "Ab" gives start 2;
      // without it, start 1 skips the leading space.
      val startIndexOf = text?.takeUnless { t -> t.isBlank() }?.length ?: 1
      val endIndex = sb.length
      suffixStyleRes?.let { style -> sb.setSpan(TextAppearanceSpan(context, style), startIndexOf, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
      suffixFont?.let { font -> sb.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(context.assets, font.assetPath)), startIndexOf, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
  }

  setText(sb)
}
