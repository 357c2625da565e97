/*
 * Describes one payment method read from JSON and made Parcelable by hand so it can travel in an
 * Android Parcel. writeToParcel and CREATOR must keep the same field order. The type string, taken
 * from the "api_name" key, picks the icon.
 */
package com.telvavik.yakitoriya.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.base.DrawableIds
import com.squareup.moshi.Json

data class Payment(
    @Json(name = "name") val name: String = "",
    @Json(name = "api_name") val type: String = "",
    @Json(name = "enable") val enabled: Boolean = false,
    @Json(name = "active") val active: Boolean = false
) : Parcelable {

    /**
     * For example, type "fps" gives the card icon, while "cash", "android-pay" or any unknown type
     * gives the default icon.
     */
    val icon: Int
        get() = when (type) {
            ONLINE, FPS, CARD_ON_DELIVERY -> DrawableIds.cardPaymentIcon
            else -> DrawableIds.defaultPaymentIcon
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            // Reads name, then type, then enabled and active as ints, where any nonzero value
            // means true. This is the same order writeToParcel writes them. The !! holds because
            // both strings are always written non-null.
            override fun createFromParcel(parcel: Parcel) = Payment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }

        /**
         * These values are compared against type.
         */
        const val CASH = "cash"
        const val ONLINE = "card"
        const val FPS = "fps"
        const val CARD_ON_DELIVERY = "card_on_delivery"
        const val ANDROID_PAY = "android-pay"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt((if (enabled) 1 else 0))
        parcel.writeInt((if (active) 1 else 0))
    }
}
