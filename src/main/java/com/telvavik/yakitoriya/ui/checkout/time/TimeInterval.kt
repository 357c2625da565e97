/*
 * Represents a closed span of clock times that can be tested for membership and passed between
 * Android components as a Parcelable, writing both ends as serializable values and reading them
 * back in the same order.
 */
package com.telvavik.yakitoriya.ui.checkout.time

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime

class TimeInterval(val start: LocalTime, val end: LocalTime) : Parcelable {
    fun contains(time: LocalTime): Boolean {
        // Both ends are inclusive, so for 10:00–12:00 a time of exactly 12:00 counts as inside.
        return start <= time && time <= end
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeInterval) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeInterval(start=$start, end=$end)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Start is written before end, and createFromParcel reads them back in this same order.
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
    }

    companion object CREATOR : Parcelable.Creator<TimeInterval> {
        override fun createFromParcel(parcel: Parcel): TimeInterval {
            return TimeInterval(
                parcel.readSerializable() as LocalTime,
                parcel.readSerializable() as LocalTime
            )
        }

        override fun newArray(size: Int): Array<TimeInterval?> {
            return arrayOfNulls(size)
        }
    }
}
