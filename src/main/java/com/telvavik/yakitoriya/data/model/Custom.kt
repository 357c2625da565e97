/*
 * Holds a titled item with an optional expiry time, read from JSON under the keys title and
 * expiryDate, and passes it between Android components as a Parcelable by writing and reading its
 * two fields in one fixed order.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.telvavik.yakitoriya.jsonadapters.IsoLocalDateTime
import java.time.LocalDateTime
import com.squareup.moshi.Json

@Suppress("EqualsOrHashCode")
data class Custom (
    @Json(name="title") val title: String = "",
    @IsoLocalDateTime @Json(name = "expiryDate") val expiryDate: LocalDateTime? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        // LocalDateTime is Serializable, so a null expiry is written and read back as null too.
        writeSerializable(expiryDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Custom> = object : Parcelable.Creator<Custom>{
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Custom(
                    readString(),
                    readSerializable() as LocalDateTime?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Custom>(size)
        }
    }
}
