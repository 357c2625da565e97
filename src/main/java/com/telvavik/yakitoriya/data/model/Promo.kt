/*
 * Models a promotion that Moshi parses from JSON and Android components pass around as a
 * Parcelable. The three text fields are stored as raw strings and become Spanned values only when
 * read through the public getters. writeToParcel and CREATOR.createFromParcel go through the
 * fields in the same order, so a new field must be added to both at the same position.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import app.util.toSpanned
import com.squareup.moshi.Json

data class Promo(
        @Json(name = "id")
        val id: Int = 0,

        @Json(name = "type")
        val type: String? = null,

        @Json(name = "actionType")
        val actionType: String? = null,

        @Json(name = "title")
        private val _title: String? = null,

        @Json(name = "shortDescription")
        private val _shortDescription: String? = null,

        @Json(name = "fullDescription")
        private val _fullDescription: String? = null,

        @Json(name = "image")
        val image: String? = null,

        @Json(name = "dashboardImage")
        val dashboardImage: String? = null,

        @Json(name = "detailImage")
        val detailImage: String? = null,

        @Json(name = "expiryDate")
        val expiryDate: DateTime? = null,

        @Json(name = "onlyPickup")
        val onlyPickup: Boolean? = null,

        @Json(name = "promocode")
        val promocode: String? = null,

        @Json(name = "shareLink")
        val shareLink: String? = null,

        @Json(name = "shareText")
        val shareText: String? = null
) : Parcelable {
    /**
     * Null or blank raw text gives null, not an empty Spanned, so a title of "  " yields null.
     * Each read converts the text again.
     */
    val title: Spanned?
        get() = if (_title.isNullOrBlank()) null else _title.toSpanned()

    val shortDescription: Spanned?
        get() = if (_shortDescription.isNullOrBlank()) null else _shortDescription.toSpanned()

    val fullDescription: Spanned?
        get() = if (_fullDescription.isNullOrBlank()) null else _fullDescription.toSpanned()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(actionType)
        // The raw strings are written instead of the Spanned getters, so the text crosses the
        // parcel unconverted.
        parcel.writeString(_title)
        parcel.writeString(_shortDescription)
        parcel.writeString(_fullDescription)
        parcel.writeString(image)
        parcel.writeString(dashboardImage)
        parcel.writeString(detailImage)
        // A nullable value is preceded by an int marker. 0 means null and nothing follows it; 1
        // means the value comes next.
        if (expiryDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expiryDate.writeToParcel(parcel, flags)
        }
        if (onlyPickup == null) {
            parcel.writeInt(0)
        } else {
            // onlyPickup takes two ints when present: true is written as 1 then 1, and false as 1
            // then 0.
            parcel.writeInt(1)
            parcel.writeInt(if (onlyPickup) 1 else 0)
        }
        parcel.writeString(promocode)
        parcel.writeString(shareLink)
        parcel.writeString(shareText)
    }

    override fun describeContents(): Int  = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promo> = object : Parcelable.Creator<Promo> {
            override fun createFromParcel(parcel: Parcel): Promo {
                // Named arguments are evaluated in the order they are written, so the reads happen
                // in the listed order, which matches the writes.
                return Promo(
                        id = parcel.readInt(),
                        type = parcel.readString(),
                        actionType = parcel.readString(),
                        _title = parcel.readString(),
                        _shortDescription = parcel.readString(),
                        _fullDescription = parcel.readString(),
                        image = parcel.readString(),
                        dashboardImage = parcel.readString(),
                        detailImage = parcel.readString(),
                        expiryDate = if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
                        onlyPickup = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        promocode = parcel.readString(),
                        shareLink = parcel.readString(),
                        shareText = parcel.readString())
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
