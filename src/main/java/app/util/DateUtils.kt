/*
 * Turns ZonedDateTime and Date values into display labels. A label is the localized word for
 * tomorrow or today, or otherwise an uppercased weekday with day and month, and it can be followed
 * by a 24-hour time. The ZonedDateTime helpers convert to Date first, and all formatting uses the
 * device's default calendar, zone and locale, so the label reflects device time rather than the
 * value's own zone.
 */
package app.util

import android.content.Context
import app.base.StringRes
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Built from whole epoch seconds, so sub-second precision is dropped: an instant at .750 s becomes
 * .000.
 */
fun ZonedDateTime.toDate(): Date = Date(toEpochSecond() * 1000)

fun ZonedDateTime.formatRelativeDate(context: Context): String = toDate().formatDayLabel(context)

fun Date.formatDayLabel(context: Context): String {
    val cnow = Calendar.getInstance()
    val cdate = Calendar.getInstance()
    cdate.time = this

    val tomorrow = Calendar.getInstance()
    tomorrow.add(Calendar.DAY_OF_MONTH, 1)

    return when {
        // Tomorrow is checked first, matching both day of year and year, so on 31 December a date
        // of 1 January of the next year still reads as tomorrow.
        tomorrow.get(Calendar.DAY_OF_YEAR) == cdate.get(Calendar.DAY_OF_YEAR) &&
                tomorrow.get(Calendar.YEAR) == cdate.get(Calendar.YEAR) -> {
            context.getString(StringRes.tomorrow)
        }
        cnow.get(Calendar.MONTH) == cdate.get(Calendar.MONTH) &&
                cnow.get(Calendar.DAY_OF_MONTH) == cdate.get(Calendar.DAY_OF_MONTH) -> {
            context.getString(StringRes.today)
        }
        else -> {
            // For other dates, a Monday 5 March in an English locale gives MON, 05 March.
            SimpleDateFormat("EEE", Locale.getDefault()).format(this)
                .uppercase() + ", " + SimpleDateFormat(
                "dd MMMM",
                Locale.getDefault()
            ).format(this)
        }
    }
}

fun Date.formatDateTime(context: Context): String {
    // The result is the day label followed by a comma and the 24-hour time, for example the label
    // plus , 18:30.
    return String.format(
        "${this.formatDayLabel(context)}, %s", SimpleDateFormat("HH:mm",
            Locale.getDefault()).format(this)
    )
}

/**
 * The helpers above under the object name some callers use.
 */
object DateUtils {
    fun formatRelativeDate(date: ZonedDateTime, context: Context): String = date.formatRelativeDate(context)

    fun toDate(date: ZonedDateTime): Date = date.toDate()
}
