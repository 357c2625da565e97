/*
 * Holds an optional numeric weight and an optional unit from JSON. Gives a display string with "-"
 * standing in for each missing part. Parcels mark whether the float is present with an int flag,
 * because a primitive float cannot carry null.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Вес.
 */
data class Weight(@Json(name = "value") val value: Float? = null,
                  @Json(name = "unit") val unit: String? = null) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // 0 means no value follows; 1 means a float follows. The creator reads the flag before
    // deciding whether to read the float.
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(value)
    }
    parcel.writeString(unit)
  }

  /**
   * For example, value null and unit "g" give "- g".
   */
  fun format(): String = "${formatValue() ?: "-"} ${unit ?: "-"}"

  fun formatValue(): String? = value?.let {
    // The pattern "0" with at most three fraction digits drops trailing zeros. For example, 3.0
    // gives "3" and 0.25 gives "0.25", with the decimal separator taken from the default locale.
    DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.getDefault())).apply {
      maximumFractionDigits = 3
    }.format(it)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Weight> = object : Parcelable.Creator<Weight> {

      override fun createFromParcel(parcel: Parcel): Weight {
        return Weight(value = if (parcel.readInt() == 0) null else parcel.readFloat(),
                      unit = parcel.readString())
      }

      override fun newArray(size: Int): Array<Weight?> {
        return arrayOfNulls(size)
      }
    }
  }
}
