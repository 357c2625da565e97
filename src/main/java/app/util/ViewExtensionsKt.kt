/*
 * View helpers for enabling, hiding and clicking, plus a styled Snackbar. disable and enable walk
 * the child tree when recursive is set, setOnClick wraps the action in a DebouncedClickListener,
 * and showSnackbar shows only when the context resolves to an activity, setting background, text
 * color, width and offset before show.
 */
package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.ColorIds
import app.base.DimenIds
import app.base.DrawableIds
import com.google.android.material.snackbar.Snackbar

fun View.disable(dimAlpha: Boolean = false, recursive: Boolean = false) {

  isEnabled = false
  // The old alpha is not saved, so enable with restoreAlpha sets 1 rather than the previous value.
  if (dimAlpha) alpha = 0.5f

  if (recursive && this is ViewGroup) {
    for (i in 0 until childCount) {
      getChildAt(i).disable(dimAlpha, recursive)
    }
  }

}

fun View.enable(restoreAlpha: Boolean = false, recursive: Boolean = false) {

  isEnabled = true
  if (restoreAlpha) alpha = 1f

  if (recursive && this is ViewGroup) {
    for (i in 0 until childCount) {
      getChildAt(i).enable(restoreAlpha, recursive)
    }
  }

}

fun View.hide() {
  visibility = View.GONE
}

fun View.makeInvisible() {
  visibility = View.INVISIBLE
}

fun View.show() {
  visibility = View.VISIBLE
}

fun View.clearPadding() = setPadding(0, 0, 0, 0)

fun View.setOnClick(action: () -> Unit) {
  setOnClickListener(object : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
      action()
    }
  })
}

fun View.showSnackbar(msg: String) {
  context.findActivity()?.let { activity ->
    val snackbar = Snackbar.make(this, msg, Snackbar.LENGTH_LONG)
    val snackBarView = snackbar.view

    snackBarView.run {
      setBackgroundResource(DrawableIds.snackbarBackground)
    }

    val colorID = ContextCompat.getColor(activity, ColorIds.snackbarColor)

    snackbar.setTextColor(colorID)

    // Layout params are changed before show, so the first display already has the new width.
    positionSnackbar(activity, snackBarView)
    snackbar.show()
  }
}

private fun positionSnackbar(activity: Activity, snackBarView: View) {
  val params = snackBarView.layoutParams
  // Width is the screen width minus the margin.
  params.width = activity.getScreenWidth() -
    activity.resources.getDimensionPixelSize(DimenIds.snackbarHorizontalMargin)

  snackBarView.layoutParams = params
  // translationX shifts the bar sideways by the offset dimension, and elevation 0 removes its
  // shadow.
  snackBarView.translationX = activity.resources.getDimensionPixelSize(DimenIds.snackbarOffsetX).toFloat()
  snackBarView.elevation = 0f
}
