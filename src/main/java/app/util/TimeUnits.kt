package app.util

/**
 * Conversions between the time units the screens and the API use.
 */
object MathUtils2 {

    fun minutesToSeconds(minutes: Int): Int = minutes * 60

    fun millisToSeconds(millis: Long): Long = millis / 1000

    fun hoursToMinutes(hours: Int): Int = hours * 60

    /** Minutes within the hour. */
    fun minutesOfHour(minutes: Int): Int = minutes % 60

    /** Hour of a minutes-of-day value; a bound past midnight (e.g. 1500) wraps to the next day's hour. */
    fun hourPart(minutesOfDay: Int): Int = minutesOfDay / 60 % 24

    /** Minute of a minutes-of-day value. */
    fun minutePart(minutesOfDay: Int): Int = minutesOfDay % 60

    /** The key a picked time is handed on with: the moment in epoch seconds. */
    fun toTimeKey(millis: Long): Long = millisToSeconds(millis)
}

fun Long.millisToSeconds(): Long = this / 1000

/** This many seconds, in milliseconds. */
val Long.seconds: Long
    get() = this * 1000

/** Seconds to milliseconds. */
fun Int.toMillis(): Long = this * 1000L

/** Whole minutes in this many seconds. */
fun secondsToMinutes(seconds: Int): Int = seconds / 60
