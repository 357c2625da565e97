/*
 * Maps a JSON ingredient to an integer id with an optional title and image, and passes it through
 * Parcels as an int followed by two strings, read back by the Creator behind the CREATOR field.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Ingredient(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "image")
    val image: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredient> = Creator()
    }

    class Creator : Parcelable.Creator<Ingredient> {
        override fun createFromParcel(parcel: Parcel): Ingredient {
            // Reads in write order; the strings come back null when they were written null, so no
            // assertion is needed.
            return Ingredient(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Ingredient?> {
            return arrayOfNulls(size)
        }
    }
}
