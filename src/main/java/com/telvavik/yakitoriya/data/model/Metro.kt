/*
 * Holds an optional station name and color from JSON and parcels them as two strings; the Creator
 * published as CREATOR reads them back in the same order.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * This is a plain class, not a data class, so two instances with equal fields are still unequal
 * under equals.
 */
class Metro(@Json(name = "name") val name: String? = null,
            @Json(name = "color") val color: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metro> = Creator()
    }

    class Creator : Parcelable.Creator<Metro> {
        override fun createFromParcel(`in`: Parcel): Metro {
            return Metro(
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<Metro?> {
            return arrayOfNulls<Metro>(size)
        }
    }
}
