/*
 * Holds an amount and a currency sign, by default zero and "₽". Every text form builds on
 * `formatWithoutCurrency`, which groups digits in threes with non-breaking spaces and shows up to
 * two decimals using the default locale's decimal separator. Plain text, "free" variants and a
 * Spannable with a resized currency sign are all derived from that string. The arithmetic helpers
 * return copies and keep the currency.
 */
package com.telvavik.yakitoriya.data.model

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.base.DimenIds
import app.base.StringRes
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import app.util.Rounding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs

@Parcelize
data class Price(
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "currency")
    val currency: String = "₽",
) : Parcelable {
    companion object {
        private const val NON_BREAKING_SPACE = '\u00A0'
    }

    fun roundAndFormat(): String {
        return copy(price = Rounding.round(price)).toString()
    }

    /**
     * Treats amounts within 0.001 of zero, of either sign, as zero.
     */
    fun isZero(): Boolean {
        return abs(price) < 0.001
    }

    /**
     * Ignores `resources` and returns the same text as toString.
     */
    fun formatPrice(resources: Resources): String {
        return "${formatWithoutCurrency()} $currency"
    }

    fun toStringWithFree(context: Context): String {
        return if (isZero()) {
            context.getString(StringRes.free)
        } else {
            toString()
        }
    }

    fun formatWithoutCurrencyWithFree(context: Context): String {
        return if (isZero()) {
            context.getString(StringRes.free)
        } else {
            formatWithoutCurrency()
        }
    }

    /**
     * Puts an ordinary space before the currency, for example 1234.5 gives "1 234" with a
     * non-breaking space, then the locale's separator, "5 ₽".
     */
    override fun toString(): String {
        return "${formatWithoutCurrency()} $currency"
    }

    /**
     * Shows no trailing zeros, so 12.0 gives "12". A fresh DecimalFormat is built on every call.
     */
    fun formatWithoutCurrency(): String {
        return DecimalFormat().apply {
            isGroupingUsed = true
            groupingSize = 3
            minimumFractionDigits = 0
            maximumFractionDigits = 2
            val symbols = DecimalFormatSymbols()
            symbols.groupingSeparator = NON_BREAKING_SPACE
            decimalFormatSymbols = symbols
        }.format(price)
    }

    fun withZeroPrice(): Price {
        return copy(price = 0.0)
    }

    fun multiply(multiplier: Int): Price {
        return copy(price = price * multiplier)
    }

    // Applies the given dimension as text size to the last character (the currency sign)
    fun format(resources: Resources, currencySize: Int = DimenIds.currencySize): Spannable {
        val spannableStringBuilder = SpannableStringBuilder(toString())
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(currencySize)),
            spannableStringBuilder.length - 1,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannableStringBuilder
    }
}
