/*
 * Lists the two time choices, each carrying a string resource id for its display title; Moshi maps
 * them to the JSON values "fast" and "time", and a Parcel stores only the constant's name.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.telvavik.yakitoriya.R
import com.squareup.moshi.Json

enum class TimeType(
    val title: Int
) : Parcelable {

    @Json(name = "fast") FAST(R.string.time_type_fast),
    @Json(name = "time") SPECIFIC_TIME(R.string.time_type_specific_time);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<TimeType> {
        override fun createFromParcel(parcel: Parcel): TimeType {
            // valueOf throws if the read name matches no constant, and !! throws if the parcel
            // held a null string.
            return TimeType.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<TimeType?> {
            return arrayOfNulls(size)
        }
    }

}
