/*
 * Helpers on Context that find the hosting Activity, measure the usable window size, and check
 * whether Google or Huawei mobile services are usable. Both size helpers accept a null context and
 * return 0 when no WindowManager is reachable. On Android R and later they take the current window
 * bounds minus navigation bar and display cutout insets. On older versions they read the default
 * display's metrics with no insets removed. The width and height helpers repeat the same
 * computation and differ only in which dimension they return, so a change to one should be made to
 * the other too.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity; a null context,
 * or a non-Activity context that wraps nothing, yields null.
 */
fun Context?.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Context?.getScreenHeight(): Int {
    (this?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?).let {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = it?.currentWindowMetrics
            val windowInsets = metrics?.windowInsets
            // Insets are read ignoring visibility, so bars that are hidden at the moment are still
            // subtracted. For example, bounds of 1080x2400 with an 80 px top cutout and a 126 px
            // bottom navigation bar give a height of 2400 - 206 = 2194.
            val insets = windowInsets?.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            val insetsWidth = insets?.let { it.right + it.left } ?: 0
            val insetsHeight = insets?.let { it.bottom + it.top } ?: 0
            metrics?.let { Size(it.bounds.width() - insetsWidth, it.bounds.height() - insetsHeight) }?.height
                ?: 0
        } else {
            // If there is no WindowManager these metrics are never filled, and the freshly created
            // DisplayMetrics gives 0.
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            it?.defaultDisplay?.getMetrics(metrics)
            return metrics.heightPixels
        }
    }
}

fun Context?.getScreenWidth(): Int {
    (this?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?).let {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = it?.currentWindowMetrics
            val windowInsets = metrics?.windowInsets
            val insets = windowInsets?.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            val insetsWidth = insets?.let { it.right + it.left } ?: 0
            val insetsHeight = insets?.let { it.bottom + it.top } ?: 0
            // Same inset arithmetic as getScreenHeight, but here the left plus right insets come
            // off the bounds width.
            metrics?.let { Size(it.bounds.width() - insetsWidth, it.bounds.height() - insetsHeight) }?.width
                ?: 0
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            it?.defaultDisplay?.getMetrics(metrics)
            return metrics.widthPixels
        }
    }
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    // Any result other than SUCCESS, such as a required update or disabled services, counts as
    // unavailable.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

fun Context.isHuaweiMobileServicesAvailable(): Boolean {
    // True only when the availability check returns 0.
    return HuaweiApiAvailability.getInstance()
        .isHuaweiMobileServicesAvailable(this) == 0
}
