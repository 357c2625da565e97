/*
 * Holds a notice's id and description from JSON. It parcels them as an int and then a string, the
 * same order createFromParcel reads them back.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Notice(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "description") val description: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
            // A null description comes back as null, because readString returns the null that
            // writeString stored.
            override fun createFromParcel(parcel: Parcel): Notice =
                Notice(parcel.readInt(), parcel.readString())

            override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)
        }
    }
}
