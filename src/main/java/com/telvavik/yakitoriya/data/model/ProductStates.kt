/*
 * Holds a product's count state and loading flag. Moshi parses it from JSON, and Android
 * components pass it around as a Parcelable. writeToParcel and CREATOR must use the same order:
 * the count state first, then the flag as an int.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductStates(
        @Json(name = "countState")
        var countState: CountState = CountState.STATE_CLOSE,

        @Json(name = "isLoading")
        var isLoading: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        countState.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLoading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds a new instance on every access. It uses STATE_NORMAL, while the constructor
         * default is STATE_CLOSE.
         */
        val default: ProductStates
            get() = ProductStates(CountState.STATE_NORMAL, false)

        @JvmField
        val CREATOR: Parcelable.Creator<ProductStates> = object : Parcelable.Creator<ProductStates> {
            override fun createFromParcel(parcel: Parcel) = ProductStates(CountState.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ProductStates>(size)
        }
    }
}
