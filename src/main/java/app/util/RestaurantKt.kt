/*
 * Picks a restaurant's opening period for today or for a given date by indexing workTimes with the
 * Monday-first weekday index, then checks a date against that period.
 */
package app.util

import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.TimePeriod
import java.util.Calendar
import java.util.Date

fun Restaurant.findTodayPeriod(): TimePeriod? {
  val calendar = Calendar.getInstance()
  val dayOfWeekIndex = calendar.getDayOfWeekIndex()
  // A list with fewer than seven entries yields null for the missing days.
  return if (workTimes.size > dayOfWeekIndex) workTimes[dayOfWeekIndex] else null
}

fun Restaurant.findPeriodForDate(date: Date?): TimePeriod? {
  val calendar = Calendar.getInstance()
  calendar.time = date
  val dayOfWeekIndex = calendar.getDayOfWeekIndex()
  return if (workTimes.size > dayOfWeekIndex) workTimes[dayOfWeekIndex] else null
}

fun Restaurant.isOpenOn(date: Date?): Boolean {
  // A null date returns false without looking up a period.
  return findPeriodForDate(date ?: return false)?.isOpenAt(date) ?: return false
}
