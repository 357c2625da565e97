/*
 * Lists three states that Moshi maps from the JSON strings on each constant. Each state is
 * parceled as its Kotlin constant name and read back with valueOf.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class CountState : Parcelable {
    @Json(name = "state_normal")
    STATE_NORMAL,

    @Json(name = "state_open")
    STATE_OPEN,

    @Json(name = "state_close")
    STATE_CLOSE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This writes the constant name, such as STATE_OPEN, not the JSON name.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountState> {
            // Reading a null fails at !!, and a name with no matching constant makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): CountState = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<CountState?> = arrayOfNulls(size)
        }
    }
}
