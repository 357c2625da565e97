/*
 * Treats a TimePeriod's from and to as minutes since midnight: it checks whether a date falls
 * inside the period and formats the hours as text, with -1 in either bound shown as the weekend
 * string. A null bound counts as 0.
 */
package app.util

import android.content.Context
import app.base.StringIds
import com.telvavik.yakitoriya.data.model.TimePeriod
import java.util.Calendar
import java.util.Date

/**
 * The time of day is turned into minutes since midnight, so 10:45 counts
 * as 645.
 */
fun TimePeriod.isOpenAt(date: Date): Boolean {
  val calendar = Calendar.getInstance()
  calendar.time = date
  // With to = 1560, a time of 01:30 gives 90 minutes, below 1560 - 1440 = 120, so it counts as
  // open.
  val minutes = MathUtils2.hoursToMinutes(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.MINUTE)

  // A period ending past the day boundary also covers the start of the next day
  return (minutes >= (from ?: 0) && minutes <= (to ?: 0)) || ((to ?: 0) > 1440 && minutes < ((to ?: 0) - 1440))
}

fun TimePeriod.formatHours(context: Context?): String {
  context ?: return ""
  if (from == -1 || to == -1) return context.getString(StringIds.weekendText)
  // hourPart and minutePart split each minute count into the four format arguments.
  val f1 = MathUtils2.hourPart(from ?: 0)
  val f2 = MathUtils2.minutePart(from ?: 0)
  val t1 = MathUtils2.hourPart(to ?: 0)
  val t2 = MathUtils2.minutePart(to ?: 0)
  return String.format(context.getString(StringIds.fromToWithMinutes), f1, f2, t1, t2)
}

fun TimePeriod.formatNextHours(context: Context?): String? {
  context ?: return null
  if (from == -1 || to == -1) return context.getString(StringIds.weekendText)

  return run {
    val minutes = Calendar.getInstance().getMinutesOfDay()
    // Once the current minute is past from, the closing time is shown; otherwise the opening time.
    if (minutes > (from ?: 0)) {
      context.getString(
        StringIds.closesAt,
        MathUtils2.hourPart(to ?: 0),
        MathUtils2.minutePart(to ?: 0)
      )
    } else {
      context.getString(
        StringIds.opensAt,
        MathUtils2.hourPart(from ?: 0),
        MathUtils2.minutePart(from ?: 0)
      )
    }
  }
}
