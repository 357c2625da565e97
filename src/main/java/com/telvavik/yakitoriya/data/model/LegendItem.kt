/*
 * Maps a JSON color string and description into a mutable pair and parcels both as strings, read
 * back in order by the Creator behind CREATOR.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The fields are var, so equals and hashCode of an item change if either field is reassigned.
 */
data class LegendItem(
    @Json(name = "color")
    var color: String = "",
    @Json(name = "description")
    var description: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegendItem> = Creator()
    }

    class Creator : Parcelable.Creator<LegendItem> {
        override fun createFromParcel(parcel: Parcel): LegendItem {
            return LegendItem(parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LegendItem?> {
            return arrayOfNulls(size)
        }
    }
}
