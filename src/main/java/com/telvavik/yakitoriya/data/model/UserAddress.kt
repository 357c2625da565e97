/*
 * Holds a user's saved address and turns it into display text and Parcel data. getDescription
 * joins the address line with porch, flat, floor and intercom texts formatted through string
 * resources. getPlaceDescription exposes that text through PlaceInterface, and
 * getPlaceDescriptionWithComment appends the comment. writeToParcel puts a 0/1 flag before each
 * nullable object field, and createFromParcel must read in that same order.
 */
package com.telvavik.yakitoriya.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.telvavik.yakitoriya.R
import com.squareup.moshi.Json

data class UserAddress(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "address")
    val address: Address? = null,

    @Json(name = "geo")
    val geo: Coordinates? = null,

    @Json(name = "porch")
    val porch: String? = null,

    @Json(name = "floor")
    val floor: String? = null,

    @Json(name = "flat")
    val flat: String? = null,

    @Json(name = "intercom")
    val intercom: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "title")
    val title: String? = null,

    ) : PlaceInterface, Parcelable {

    /**
     * Returns 0 when id is null.
     */
    override val objectId: Int
        get() = id ?: 0

    /**
     * Parts are added in the order address, porch, flat, floor, intercom, each only when
     * non-blank, and every part after the first is preceded by ", ". For example, with only floor
     * "3" set the result is just the floor text, while an address line plus floor gives
     * "<address>, <floor text>".
     */
    fun getDescription(
        context: Context,
        withCity: Boolean = true,
    ): String {
        val description = StringBuilder("")

        // A null address or a blank address text adds nothing; withCity is passed through to
        // Address.toString.
        address?.toString(withCity)?.let {
            if (!it.isBlank()) {
                description.append(it)
            }
        }

        if (!porch.isNullOrBlank()) {
            if (description.isBlank()) {
                description.append(context.getString(R.string.address_porch, porch))
            } else {
                val str = context.getString(R.string.address_porch, porch)
                // the porch text may already be part of the address
                if (!description.contains(str))
                    description.append(", $str")
            }
        }

        if (!flat.isNullOrBlank()) {
            if (description.isBlank()) {
                description.append(context.getString(R.string.address_flat, flat))
            } else {
                description.append(", ${context.getString(R.string.address_flat, flat)}")
            }
        }

        if (!floor.isNullOrBlank()) {
            if (description.isBlank()) {
                description.append(context.getString(R.string.address_floor, floor))
            } else {
                description.append(", ${context.getString(R.string.address_floor, floor)}")
            }
        }

        if (!intercom.isNullOrBlank()) {
            if (description.isBlank()) {
                description.append(context.getString(R.string.address_intercom, intercom))
            } else {
                description.append(", ${context.getString(R.string.address_intercom, intercom)}")
            }
        }

        return description.toString()
    }

    /**
     * Empty string when there is no title, so callers never get null.
     */
    override val placeTitle get() = title ?: ""

    override fun getPlaceDescription(context: Context): String {
        return getDescription(context)
    }

    fun getPlaceDescriptionWithComment(context: Context): String {
        val description = StringBuilder(getPlaceDescription(context))
        // Only a null or empty comment is skipped; a blank one still appends ", " followed by its
        // spaces.
        if (!comment.isNullOrEmpty()){
            description.append(", ${comment}")
        }
        return description.toString()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable object field gets a 0/1 marker first so the reader knows whether data
        // follows; the strings need no marker because writeString accepts null.
        if (this.id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.id)
        }
        if (this.address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.address.writeToParcel(out, flags)
        }
        if (this.geo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.geo.writeToParcel(out, flags)
        }
        out.writeString(this.porch)
        out.writeString(this.floor)
        out.writeString(this.flat)
        out.writeString(this.intercom)
        out.writeString(this.comment)
        out.writeString(this.title)
    }

    companion object CREATOR : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress {
            // Each marker is read before the value it guards, following writeToParcel's order
            // exactly.
            return UserAddress(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                geo = if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel),
                porch = parcel.readString(),
                floor = parcel.readString(),
                flat = parcel.readString(),
                intercom = parcel.readString(),
                comment = parcel.readString(),
                title = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<UserAddress?> {
            return arrayOfNulls(size)
        }
    }
}
