/*
 * Two-valued JSON enum whose constants each carry a title value from StringRes and cross Parcels
 * by constant name; the nested Creator, published as the static CREATOR field, rebuilds the
 * constant from that name.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import app.base.StringRes
import com.squareup.moshi.Json

enum class Gender(val title: Int) : Parcelable {
    @Json(name = "male")
    MALE(StringRes.male),
    @Json(name = "female")
    FEMALE(StringRes.female);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = Creator()
    }

    class Creator : Parcelable.Creator<Gender> {
        override fun newArray(size: Int): Array<Gender?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Gender {
            // valueOf throws IllegalArgumentException for a name that matches no constant, so
            // renaming a constant changes what Parcels must contain.
            return valueOf(source.readString()!!)
        }

    }
}
