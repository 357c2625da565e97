/*
 * Parcelable address model whose fields map from JSON keys through the Moshi @Json names. It
 * formats itself as a comma-separated line of city, street and building, and writes and reads its
 * fields in a fixed parcel order.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Address(
        @Json(name = "city_name")
        val cityName: String? = null,
        @Json(name = "street_name")
        val streetName: String? = null,
        @Json(name = "building")
        val building: String? = null,
        @Json(name = "entrance")
        val entrance: String? = null,
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "latLngGeo")
        val coordinates: Coordinates? = null
) : Parcelable {
        override fun toString(): String = toString(true)

        /**
         * The builder's isBlank checks whether anything has been appended yet, so the first part
         * gets no leading comma. A building is left out when the street text already contains it.
         * For example, city "A", street "B 5" and building "5" give "A, B 5". The entrance and
         * description are never included.
         */
        fun toString(withCity: Boolean): String = StringBuilder().apply {
                if (withCity && cityName?.isNotBlank() == true) {
                        if (isBlank()) append(cityName) else append(", $cityName")
                }
                if (streetName?.isNotBlank() == true) {
                        if (isBlank()) append(streetName) else append(", $streetName")
                }
                if (building?.isNotBlank() == true) {
                        // The containment check applies only when something was already appended.
                        // With no city or street shown, the building is appended alone.
                        if (isBlank()) append(building) else if (streetName?.contains(building) != true) append(", $building")
                }
        }.toString()

        override fun describeContents(): Int = 0

        /**
         * The write order must exactly match the read order in createFromParcel. A 0/1 int marks
         * whether the coordinates follow.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                        writeString(cityName)
                        writeString(streetName)
                        writeString(building)
                        writeString(entrance)
                        writeString(description)
                        if (coordinates == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                coordinates.writeToParcel(this, flags)
                        }
                }
        }

        companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address = Address(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
}
