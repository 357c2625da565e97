/*
 * Carries delivery terms from JSON and flattens them into a Parcel: texts for the description,
 * work times, prices and zones, plus lists of specifications and legend items. The writer and the
 * creator must walk the fields in the same order, so a field added to one needs the same step, at
 * the same place, in the other.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DeliveryInfo (
    @Json(name="description") val description: String = "",
    @Json(name="workTimes") val workTimes: String = "",
    @Json(name="minOrderPriceString") val minOrderPrice: String = "",
    @Json(name="deliveryPriceString") val deliveryPrice: String = "",
    @Json(name="specifications") val specifications: List<InfoDeliverySpecification> = emptyList(),
    @Json(name="zones") val zones: String = "",
    @Json(name="legends") val legend: List<LegendItem> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(description)
        writeString(workTimes)
        writeString(minOrderPrice)
        writeString(deliveryPrice)
        // Each list is written as a count followed by its elements, each written by the element
        // itself; with two specifications this writes 2 and then two records.
        writeInt(specifications.size)
        specifications.forEach {
            it.writeToParcel(out, flags)
        }
        writeString(zones)
        writeInt(legend.size)
        legend.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfo> = object : Parcelable.Creator<DeliveryInfo>{
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                DeliveryInfo(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    List(readInt()) {
                        InfoDeliverySpecification.CREATOR.createFromParcel(this)
                    },
                    readString(),
                    List(readInt()) {
                        LegendItem.CREATOR.createFromParcel(this)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeliveryInfo>(size)
        }
    }
}
