/*
 * Extensions that shift a calendar in place and read its weekday as a Monday-first index, its time
 * as minutes of day, or a key from MathUtils2.
 */
package app.util

import java.util.Calendar

fun Calendar.addTime(days: Int = 0, hours: Int = 0, minutes: Int = 0, seconds: Int = 0) = apply {
  add(Calendar.DAY_OF_MONTH, days)
  add(Calendar.HOUR, hours)
  add(Calendar.MINUTE, minutes)
  add(Calendar.SECOND, seconds)
}

/**
 * Index where monday is zero and sunday is six.
 */
fun Calendar.getDayOfWeekIndex(): Int {
  // SUNDAY (1) gives -1, which is mapped to 6.
  val unity = get(Calendar.DAY_OF_WEEK) - 2
  return if (unity >= 0) unity else 6
}

fun Calendar.getMinutesOfDay(): Int {
  return MathUtils2.hoursToMinutes(get(Calendar.HOUR_OF_DAY)) + MathUtils2.minutesOfHour(get(Calendar.MINUTE))
}

fun Calendar.getTimeKey(): Long {
  return MathUtils2.toTimeKey(timeInMillis)
}
