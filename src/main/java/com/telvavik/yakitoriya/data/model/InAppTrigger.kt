/*
 * Wraps one optional JSON in_app event string and moves it across Parcels as a single string; the
 * Creator behind the static CREATOR field reads that string back.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InAppTrigger(
    @Json(name = "in_app")
    val inAppEvent: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inAppEvent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppTrigger> = Creator()
    }

    class Creator : Parcelable.Creator<InAppTrigger> {
        override fun createFromParcel(parcel: Parcel): InAppTrigger {
            // readString may return null here, which matches the nullable field and its null
            // default.
            return InAppTrigger(parcel.readString())
        }

        override fun newArray(size: Int): Array<InAppTrigger?> {
            return arrayOfNulls(size)
        }
    }
}
