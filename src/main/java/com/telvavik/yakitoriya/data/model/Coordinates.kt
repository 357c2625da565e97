/*
 * Holds a latitude and longitude pair read from the JSON keys "lat" and "lng". It is parceled as
 * two doubles, latitude first. Swapping the read order would not fail; it would just swap the two
 * values without any error.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Coordinates(
    @Json(name = "lat") val latitude: Double = 0.0,
    @Json(name = "lng") val longitude: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(parcel: Parcel): Coordinates = Coordinates(
                parcel.readDouble(),
                parcel.readDouble()
            )

            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }
}
