/*
 * Window helpers taking a nullable activity or fragment: screen size, status bar height, and
 * navigation bar color from ColorIds.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.ColorIds
import app.base.ResourceIds

val accentColorRes: Int
  get() = ResourceIds.accent

/**
 * The cast dispatches to the Context extension instead of calling this function again.
 */
fun Activity?.getScreenWidth() = (this as Context?).getScreenWidth()
fun Activity?.getScreenHeight() = (this as Context?).getScreenHeight()

fun Activity?.getStatusBarHeight(): Int {
  val visibleDisplayFrame = Rect()

  this?.window?.decorView?.getWindowVisibleDisplayFrame(visibleDisplayFrame)

  // The top of the visible display frame is taken as the status bar height; with a null activity
  // the rect stays empty, so the top is 0 and the fallback runs.
  var statusBarHeight = visibleDisplayFrame.top

  // Fall back to the system dimension when the visible frame reports no top inset
  if (statusBarHeight <= 0) {
    this@getStatusBarHeight?.resources?.getIdentifier("status_bar_height", "dimen", "android")?.let {
      if (it > 0) {
        statusBarHeight = this@getStatusBarHeight?.resources?.getDimensionPixelSize(it) ?: 0
      }
    }
  }

  return statusBarHeight
}

fun Activity?.applyNavigationBarColor() {
  this?.let { activity ->
    val colorIL = ContextCompat.getColor(activity, ColorIds.navigationBar)
    activity.window.navigationBarColor = colorIL
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      activity.window.decorView.apply {
        // Clears the light-navigation-bar flag so the navigation icons are drawn light against the
        // set color.
        systemUiVisibility = systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
      }
    }
  }

}

fun Fragment?.applyNavigationBarColorToFragment() {
  this?.activity.applyNavigationBarColor()
}
