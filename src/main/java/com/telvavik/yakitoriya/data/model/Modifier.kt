/*
 * Holds one dish modifier parsed from JSON by Moshi and passed between Android components as a
 * Parcelable. Price and per-dish limit are stored nullable and read only through accessors that
 * substitute defaults. writeToParcel and CREATOR must handle the fields in the same fixed order,
 * with an int presence flag before each nullable number.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Modifier(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "price") private val price: Double? = null,
    @Json(name = "max_per_dish") private val maxPerDish: Int? = null
) : Parcelable {
    // No limit when the server sends none
    fun maxPerDish(): Int {
        return maxPerDish ?: Int.MAX_VALUE
    }

    /**
     * A missing price becomes 0.0, so callers never get null here.
     */
    fun price(): Double {
        return price ?: 0.0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.title)
        out.writeString(this.image)
        // Flag 0 means null and no value follows; flag 1 is followed by the value itself.
        if (this.price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.price)
        }
        if (this.maxPerDish == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.maxPerDish)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Modifier> = object : Parcelable.Creator<Modifier> {
            // Fields are read back in the order they were written, and each flag is read before
            // its value.
            override fun createFromParcel(parcel: Parcel): Modifier = Modifier(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<Modifier?> = arrayOfNulls(size)
        }
    }
}
