/*
 * Lists the two discount kinds, sum and percent, read from those JSON strings, and parcels each
 * one as its constant name.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class DiscountType : Parcelable {
    @Json(name="sum") SUM,
    @Json(name="percent") PERCENT;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountType> = object : Parcelable.Creator<DiscountType>{
            // valueOf throws IllegalArgumentException on a name that matches no constant.
            override fun createFromParcel(parcel: Parcel) = DiscountType.valueOf(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<DiscountType>(size)
        }
    }
}
