/*
 * Pairs an optional date with an optional time period from JSON and writes both into a Parcel.
 * Each nested object is preceded by an int flag, 0 for absent and 1 for present, and is then
 * written inline. The creator reads flag, date, flag, range in exactly the order writeToParcel
 * produced them.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class WorkTime(@Json(name = "date") val date: DateTime? = null,
                    @Json(name = "range") val range: TimePeriod? = null) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (date == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The date is written without a class name, so the reader must call DateTime's creator at
      // this same position.
      date.writeToParcel(parcel, flags)
    }
    if (range == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      range.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WorkTime> = object : Parcelable.Creator<WorkTime> {

      override fun createFromParcel(parcel: Parcel): WorkTime {
        // Kotlin evaluates the named arguments in source order, so the date flag and the date body
        // are read before the range flag.
        return WorkTime(date = if (parcel.readInt() == 0) {
          null
        } else {
          DateTime.CREATOR.createFromParcel(parcel)
        },
                        range = if (parcel.readInt() == 0) {
                          null
                        } else {
                          // Here the TimePeriod creator is obtained through kotlinx.parcelize's
                          // parcelableCreator lookup rather than referenced directly.
                          parcelableCreator<TimePeriod>().createFromParcel(parcel)
                        })
      }

      override fun newArray(size: Int): Array<WorkTime?> {
        return arrayOfNulls(size)
      }
    }
  }
}
