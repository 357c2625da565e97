/*
 * Holds one bonus transaction decoded from JSON by Moshi, with expire_to read through the
 * RusLocalDate adapter, and passes it between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order and CREATOR reads them back in exactly that order, so the
 * two must change together.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.telvavik.yakitoriya.jsonadapters.RusLocalDate
import com.squareup.moshi.Json
import java.time.LocalDate

/**
 * Бонусная транзакция.
 */
data class BonusTransaction(@Json(name = "id") val id: Int = 0,
                            @Json(name = "value") val value: Int? = null,
                            @Json(name = "title") val title: String? = null,
                            @Json(name = "date") val date: DateTime? = null,
                            /**
                             * Срок действия.
                             */
                            @RusLocalDate
                            @Json(name = "expire_to") val expire: LocalDate? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // An int flag precedes the value so a null can be told apart from a real 0: value 50 is
        // written as 1, 50, and null is written as just 0.
        if (value == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        }
        parcel.writeString(title)
        if (date == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // DateTime writes its own fields here, and DateTime.CREATOR must read back exactly
            // these before expire is read.
            date!!.writeToParcel(parcel, flags)
        }
        // LocalDate is Serializable, and writeSerializable accepts null, so expire needs no flag.
        parcel.writeSerializable(expire)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BonusTransaction> = object : Parcelable.Creator<BonusTransaction> {

            override fun createFromParcel(parcel: Parcel) = BonusTransaction(
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) DateTime.CREATOR.createFromParcel(parcel) else null,
                    parcel.readSerializable() as LocalDate?
            )

            override fun newArray(size: Int): Array<BonusTransaction?> = arrayOfNulls(size)
        }
    }
}
