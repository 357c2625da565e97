/*
 * Maps a user record (a block of profile fields plus a hash string) from JSON and carries it
 * across Android Parcels. The fields block is written inline before the hash, and the creator
 * reads it back first, in the same order.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class WebimUser(@Json(name = "fields") val fields: WebimUserFields = WebimUserFields(),
                     @Json(name = "hash") val hash: String = "") : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // No presence flag or class name is written here, so the reader must hand the same parcel
      // straight to the fields creator before reading the hash.
      fields.writeToParcel(this, flags)
      writeString(hash)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WebimUser> = object : Parcelable.Creator<WebimUser> {
      override fun createFromParcel(parcel: Parcel): WebimUser {
        // The fields creator has to consume its four strings before the hash is read.
        return WebimUser(fields = WebimUserFields.CREATOR.createFromParcel(parcel),
          hash = parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<WebimUser?> {
        return arrayOfNulls(size)
      }
    }
  }
}
