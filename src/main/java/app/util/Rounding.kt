package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object Rounding {

    /** To whole roubles, halves up, as prices are shown. */
    fun round(value: Double): Double = BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toDouble()
}
