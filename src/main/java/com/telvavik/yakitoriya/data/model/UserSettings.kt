/*
 * Holds three notification flags, each defaulting to false, and parcels them as ints 1 or 0 in the
 * order mailing, push, sms. createFromParcel reads them back in that order and treats any non-zero
 * int as true.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class UserSettings(

    @Json(name = "mailing")
    val mailing: Boolean = false,

    @Json(name = "push")
    val push: Boolean = false,

    @Json(name = "sms")
    val sms: Boolean = false,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * User.writeToParcel calls this last, so these three ints end a parcelled User.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.mailing) 1 else 0)
        out.writeInt(if (this.push) 1 else 0)
        out.writeInt(if (this.sms) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserSettings> {
        override fun createFromParcel(parcel: Parcel): UserSettings {
            return UserSettings(
                mailing = parcel.readInt() != 0,
                push = parcel.readInt() != 0,
                sms = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserSettings?> {
            return arrayOfNulls(size)
        }
    }
}
