/*
 * Describes a discount as either a percentage value or a sum held in a Price, turns it into
 * display text and a zero test, and parcels it with presence flags for its two optional parts.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Discount (
    @Json(name="value") val value: Int? = null,
    @Json(name="type") val type: DiscountType = DiscountType.PERCENT,
    @Json(name="price") val price: Price? = null
) : Parcelable {
    /**
     * Percent yields text such as "15%" for value 15; a sum is formatted through its Price, or is
     * empty when there is no price.
     */
    fun getValueString(resources: Resources) = when(type) {
        DiscountType.PERCENT -> "$value%"
        DiscountType.SUM -> price?.formatPrice(resources) ?: ""
    }

    val labelSuffix get() = when(type) {
        DiscountType.PERCENT -> "$value%"
        DiscountType.SUM -> ""
    }

    // a sum below 0.001 counts as zero as well
    fun isZero(): Boolean = when(type) {
        // A missing percent value counts as 0, and a missing price is tested through a
        // default-constructed Price.
        DiscountType.PERCENT -> value ?: 0 == 0
        DiscountType.SUM -> (price ?: Price()).price < 0.001
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Each nullable part is preceded by 1 when present and 0 when absent, and the creator
        // reads that flag first to decide whether a value follows.
        if(value == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(value)
        }

        type.writeToParcel(out, flags)

        if(price == null) writeInt(0)
        else {
            writeInt(1)
            price.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount>{
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Discount(
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    DiscountType.CREATOR.createFromParcel(this),
                    if(parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
        }
    }
}
