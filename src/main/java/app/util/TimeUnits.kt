package app.util

/**
 * Conversions between the time units the screens and the API use.
 */
object MathUtils2 {

    fun minutesToSeconds(minutes: Int): Int = minutes * 60

    fun millisToSeconds(millis: Long): Long = millis / 1000
}

fun Long.millisToSeconds(): Long = this / 1000

/** This many seconds, in milliseconds. */
val Long.seconds: Long
    get() = this * 1000

/** Seconds to milliseconds. */
fun Int.toMillis(): Long = this * 1000L

/** Whole minutes in this many seconds. */
fun secondsToMinutes(seconds: Int): Int = seconds / 60
