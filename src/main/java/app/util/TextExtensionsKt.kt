/*
 * Converts HTML to Spanned, parses colors with a fallback, strips non-digits, and greedily wraps
 * text measured with a Paint. wrapText splits on single whitespace characters, breaks any word at
 * least maxWidth wide into pieces via splitWordToFit, and passes each word or piece to
 * addWrappedWord, which closes the current line once the word would push it to maxWidth.
 */
package app.util

import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import androidx.annotation.ColorInt
import java.util.ArrayList

fun String?.toSpanned() = Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY)

@ColorInt
fun String?.parseColorOrDefault(@ColorInt defaultValue: Int = Color.TRANSPARENT) = try {
  if (isNullOrBlank()) defaultValue
  else Color.parseColor(this)
} catch (ex: Exception) {
  defaultValue
}

private fun addWrappedWord(maxWidth: Float, paint: Paint?, lines: ArrayList<String>, currentLine: ArrayList<String>, word: String) {
  currentLine.add(word)
  val width = paint?.measureText(TextUtils.join(" ", currentLine)) ?: 0f
  // Reaching maxWidth exactly also wraps, and the word that overflowed opens the next line.
  if (width >= maxWidth) {
    currentLine.removeAt(currentLine.size - 1)
    lines.add(TextUtils.join(" ", currentLine))
    currentLine.clear()
    currentLine.add(word)
  }
}

private fun splitWordToFit(word: String?, maxWidth: Float, paint: Paint?): MutableList<String> {
  val result = ArrayList<String>()

  if (word.isNullOrEmpty() || (paint?.measureText(word) ?: 0f) <= maxWidth) {
    result.add(word ?: "")
    return result
  }

  var startIndex = 0
  for (i in 1..word.length) {
    val substring = word.substring(startIndex, i)
    // When the substring reaches maxWidth, the piece up to the previous character is cut and the
    // next piece starts at that character; the last piece is added when i reaches the word's end.
    if ((paint?.measureText(substring) ?: 0f) >= maxWidth) {
      result.add(word.substring(startIndex, i - 1))
      startIndex = i - 1
    }

    if (i == word.length) {
      result.add(word.substring(startIndex, i))
    }
  }

  return result
}

fun String?.wrapText(maxWidth: Float, paint: Paint): List<String> {
  val wrappedLines = ArrayList<String>()
  var currentLine = ArrayList<String>()

  // Consecutive whitespace yields empty words, which still join as extra spaces.
  this?.split("\\s".toRegex())?.onEach { word ->
    val width = paint.measureText(word)
    if (width >= maxWidth) {

      splitWordToFit(word, maxWidth, paint).onEach {
        addWrappedWord(maxWidth, paint, wrappedLines, currentLine, it)
      }

    } else {
      addWrappedWord(maxWidth, paint, wrappedLines, currentLine, word)
    }
  }

  if (currentLine.isNotEmpty()) {
    wrappedLines.add(TextUtils.join(" ", currentLine))
  }

  return wrappedLines
}

fun String?.digitsOnly(): String? {
  return this?.replace("[\\D]".toRegex(), "")
}
