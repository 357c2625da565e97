package app.util

import android.content.res.Resources

object DensityUtils {

    /** The screen density, or the fallback when no display metrics were at hand. */
    fun scaleOrDefault(density: Float?, default: Float): Float = density ?: default
}

/** Density-independent pixels to pixels. */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The value as a Float, or the fallback (1, a safe divisor) when there is none. */
fun Int?.toFloatOrDefault(default: Float = 1f): Float = this?.toFloat() ?: default
