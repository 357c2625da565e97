/*
 * Holds a title, description and image string from JSON, each defaulting to empty, and writes them
 * to a Parcel; the Creator exposed as CREATOR reads them back in the same order.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InfoDeliverySpecification(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "image")
    val image: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the Parcel layout (title, description, image), and the Creator must read
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoDeliverySpecification> = Creator()
    }

    class Creator : Parcelable.Creator<InfoDeliverySpecification> {
        override fun createFromParcel(parcel: Parcel): InfoDeliverySpecification {
            // The !! assertions hold because writeToParcel only ever writes these non-null fields.
            return InfoDeliverySpecification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoDeliverySpecification?> {
            return arrayOfNulls(size)
        }
    }
}
