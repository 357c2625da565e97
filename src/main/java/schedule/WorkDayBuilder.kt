package schedule

import com.telvavik.yakitoriya.data.model.WorkTime
import com.telvavik.yakitoriya.ui.checkout.time.TimeInterval
import com.telvavik.yakitoriya.ui.checkout.time.WorkDay
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * Turns the work times of the cart settings (a date plus a from/to range in minutes of the day)
 * into work days, one per date, with an interval for each range of that date.
 */
object WorkDayBuilder {

    private const val MINUTES_IN_HOUR = 60
    private const val MINUTES_IN_DAY = 24 * MINUTES_IN_HOUR

    fun toWorkDays(workTimes: List<WorkTime>): List<WorkDay> {
        val days = LinkedHashMap<LocalDate, WorkDay>()
        for (workTime in workTimes) {
            val date = workTime.date ?: continue
            val range = workTime.range ?: continue
            val from = range.from ?: continue
            val to = range.to ?: continue
            // -1 in either bound marks a day off.
            if (from < 0 || to < 0) continue
            val day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            val interval = TimeInterval(toLocalTime(from), toLocalTime(to))
            days[day] = (days[day] ?: WorkDay(day)).addInterval(interval)
        }
        return days.values.toList()
    }

    /**
     * A range ending at or past midnight ends with the day.
     */
    private fun toLocalTime(minutesOfDay: Int): LocalTime =
        if (minutesOfDay >= MINUTES_IN_DAY) LocalTime.MAX
        else LocalTime.of(minutesOfDay / MINUTES_IN_HOUR, minutesOfDay % MINUTES_IN_HOUR)
}
