/*
 * Carries bank card data decoded from JSON by Moshi and makes it Parcelable. writeToParcel writes
 * id and then the four strings in constructor order, and CREATOR reads them back in the same
 * order. The strings need no null flag because writeString and readString handle null themselves.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Данные банковской карты.
 */
data class Card(@Json(name = "id") val id: Int = 0,
                @Json(name = "number") val number: String? = null,
                @Json(name = "validity") val validity: String? = null,
                @Json(name = "cvv") val cvv: String? = null,
                @Json(name = "image") val image: String? = null) : Parcelable {
    override fun describeContents() = 0

    /**
     * Reordering these writes without changing createFromParcel would silently swap fields, for
     * example putting cvv into validity.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(number)
        parcel.writeString(validity)
        parcel.writeString(cvv)
        parcel.writeString(image)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {

            override fun createFromParcel(parcel: Parcel) = Card(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }
}
