/*
 * Pairs a latitude and longitude from JSON, both defaulting to 0.0, and passes them through
 * Parcels as two doubles that the static CREATOR's Creator reads back.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LatitudeLongitude(
    @Json(name = "latitude")
    val latitude: Double = 0.0,
    @Json(name = "longitude")
    val longitude: Double = 0.0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Latitude is written first; createFromParcel's argument order relies on this, and
        // swapping either side silently swaps the coordinates.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatitudeLongitude> = Creator()
    }

    class Creator : Parcelable.Creator<LatitudeLongitude> {
        override fun newArray(size: Int): Array<LatitudeLongitude?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): LatitudeLongitude {
            return LatitudeLongitude(
                source.readDouble(),
                source.readDouble()
            )
        }
    }
}
