/*
 * Wraps a java.util.Date as a Parcelable Date subclass whose instant is copied from the wrapped
 * date, with helpers that build one from epoch seconds and step it forward by whole days.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

@Suppress("EqualsOrHashCode")
data class DateTime(private val date: Date) : Date(date.time), Parcelable {
    override fun describeContents() = 0

    /**
     * Only the wrapped date is stored, and the creator rebuilds the object from it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.let {
        it.writeSerializable(date)
    }

    /**
     * Adds days times 86,400,000 ms, so plusDays() moves exactly one day ahead and a negative
     * count steps back.
     */
    fun plusDays(days: Int = 1) = DateTime(Date(time + days * HOURS_IN_DAY * SECONDS_IN_HOUR * MILLIS_IN_SECONDS))

    companion object {
        const val SECONDS_IN_MINUTE = 60
        const val MINUTES_IN_HOUR = 60
        const val SECONDS_IN_HOUR = SECONDS_IN_MINUTE * MINUTES_IN_HOUR
        const val HOURS_IN_DAY = 24
        const val MILLIS_IN_SECONDS = 1000L

        fun fromSeconds(seconds: Long) = DateTime(Date(seconds * MILLIS_IN_SECONDS))
        @JvmField
        val CREATOR: Parcelable.Creator<DateTime> = object : Parcelable.Creator<DateTime>{
            override fun createFromParcel(parcel: Parcel) = DateTime(parcel.readSerializable() as Date)

            override fun newArray(size: Int) = arrayOfNulls<DateTime>(size)
        }
    }
}
