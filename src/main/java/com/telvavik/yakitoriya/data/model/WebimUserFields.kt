/*
 * Maps a user's id, info, phone and profile URL from JSON. Lets the four strings travel in a
 * Parcel on their own or inline inside a user record. The parcel holds only the bare strings, with
 * no length or version marker, so the writer and the creator must agree on the field order
 * exactly.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class WebimUserFields(@Json(name = "id") val id: String = "",
                           @Json(name = "info") val info: String = "",
                           @Json(name = "phone") val phone: String = "",
                           @Json(name = "profile_url") val profileUrl: String = "") : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // The order id, info, phone, profileUrl must match the reads in createFromParcel, or the
      // values land in the wrong fields.
      writeString(id)
      writeString(info)
      writeString(phone)
      writeString(profileUrl)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WebimUserFields> = object : Parcelable.Creator<WebimUserFields> {
      override fun createFromParcel(parcel: Parcel): WebimUserFields {
        // The !! throws if a string was written as null. Non-null fields never write null, so this
        // holds only for parcels this class wrote.
        return WebimUserFields(id = parcel.readString()!!,
                               info = parcel.readString()!!,
                               phone = parcel.readString()!!,
                               profileUrl = parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<WebimUserFields?> {
        return arrayOfNulls(size)
      }
    }
  }
}
