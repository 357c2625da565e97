/*
 * Holds a city with its optional coordinates, taken from the JSON "geo" key. Parceling writes the
 * id and the name, then an int flag, 0 when coordinates are null and 1 otherwise. Coordinates data
 * follows the flag only when the flag is 1.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class City(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String? = null,
    @Json(name = "geo") val coordinates: Coordinates? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        if (coordinates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coordinates.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City = City(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
        }
    }
}
