/*
 * Holds one calendar date with its list of time intervals and answers whether a time, an hour or
 * the whole day has availability. Adding or trimming intervals returns a new instance instead of
 * changing this one. The parcel holds the date, then the interval count, then each interval as
 * TimeInterval writes it, and the creator reads these back in that order.
 */
package com.telvavik.yakitoriya.ui.checkout.time

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

data class WorkDay(
    val day: LocalDate,
    private val timeIntervals: List<TimeInterval> = emptyList()
) : Parcelable {

    fun addInterval(interval: TimeInterval): WorkDay {
        return WorkDay(day, timeIntervals + interval)
    }

    fun containsTime(time: LocalTime): Boolean {
        return timeIntervals.find { it.contains(time) } != null
    }

    fun hasIntervalInHour(hour: Int): Boolean {
        // Only minutes 0, 10, 20, 30, 40 and 50 are probed, so an interval lying wholly between
        // two probes, such as 9:12–9:18, does not count for hour 9.
        for (minute in 0..50 step 10) {
            val time = LocalTime.of(hour, minute)
            if (containsTime(time)) {
                return true
            }
        }
        return false
    }

    fun hasAnyInterval(): Boolean {
        // Unlike hasNoIntervals, this is false when intervals exist but none of them is hit by a
        // ten-minute probe.
        return 0.rangeTo(23).find { hasIntervalInHour(it) } != null;
    }

    fun hasNoIntervals(): Boolean {
        return timeIntervals.isEmpty()
    }

    fun trimBefore(minTime: LocalDateTime): WorkDay {
        val truncatedIntervals = timeIntervals.asSequence()
            .filter { day.atTime(it.end) > minTime }
            .map {
                // An interval still running at minTime is cut to start there. With minTime 11:30,
                // 10:00–12:00 becomes 11:30–12:00, while 09:00–11:30 was already dropped because
                // its end is not after minTime.
                if (day.atTime(it.start) < minTime) {
                    TimeInterval(minTime.toLocalTime(), it.end)
                } else {
                    it
                }
            }
            .toList()
        return copy(timeIntervals = truncatedIntervals)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(day)
        parcel.writeInt(timeIntervals.size)
        for (interval in timeIntervals) {
            interval.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkDay> {
        override fun createFromParcel(parcel: Parcel): WorkDay {
            val day: LocalDate = parcel.readSerializable() as LocalDate
            val size = parcel.readInt()
            val timeIntervals = ArrayList<TimeInterval>(size)
            for (it in 0 until size) {
                timeIntervals += TimeInterval.CREATOR.createFromParcel(parcel)
            }
            return WorkDay(day, timeIntervals)
        }

        override fun newArray(size: Int): Array<WorkDay?> {
            return arrayOfNulls(size)
        }
    }
}
