/*
 * Parcelable address suggestion with its text, city and optional coordinates, mapped from JSON
 * keys "address", "city" and "geo". It writes its fields in a fixed parcel order, and its CREATOR
 * reads them back in that same order.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AddressSuggestion(
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "geo")
    val latLngGeo: Coordinates? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AddressSuggestion(address=$address, city=$city, latLngGeo=$latLngGeo)"
    }

    /**
     * The field order and the 0/1 coordinates flag must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        if (latLngGeo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            latLngGeo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddressSuggestion> {
        override fun createFromParcel(parcel: Parcel): AddressSuggestion {
            return AddressSuggestion(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Coordinates.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AddressSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
