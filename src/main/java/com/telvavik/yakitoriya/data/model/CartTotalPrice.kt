/*
 * Holds a cart's price breakdown as Moshi maps it from JSON, and hand-writes its Parcelable code
 * so it can be put into an Android Parcel. writeToParcel writes the fields in one fixed order, and
 * CREATOR reads them back in that same order, so any added, removed or reordered field must change
 * both. The nullable discount is written after an int flag, 0 for null and 1 for present. The
 * nested PriceWithName class follows the same pattern for delivery and the service fee.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CartTotalPrice(
    @Json(name = "sum") val sum: Price = Price(),
    @Json(name = "discount") private val _discount: Discount? = null,
    @Json(name = "total") val total: Price = Price(),
    @Json(name = "delivery") val delivery: PriceWithName = PriceWithName("Доставка"),
    @Json(name = "serviceFee") val serviceFee: PriceWithName = PriceWithName("Сервисный сбор"),
    @Json(name = "points") val points: Int = 0,
    @Json(name = "totalWithoutDiscount") val totalWithoutDiscount: Price = Price(),
) : Parcelable {

    // Скидка отдаётся только если сумма отличается от итога
    val discount: Discount?
        get() = _discount.takeIf { sum.price != total.price }

    /**
     * A label paired with a Price. It is parceled as the name string followed by the Price's own
     * data.
     */
    class PriceWithName(
        @Json(name = "name") val name: String = "",
        @Json(name = "price") val price: Price = Price()
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            price.writeToParcel(parcel, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PriceWithName> {
                // The name is always written from a non-null String, so readString() gives it back
                // non-null here.
                override fun createFromParcel(parcel: Parcel): PriceWithName =
                    PriceWithName(parcel.readString()!!, parcelableCreator<Price>().createFromParcel(parcel))

                override fun newArray(size: Int): Array<PriceWithName?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The raw _discount is written, not the filtered discount getter, so a discount hidden because
     * sum equals total still survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sum.writeToParcel(parcel, flags)
        // The flag tells createFromParcel whether any Discount data follows.
        if (_discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _discount.writeToParcel(parcel, flags)
        }
        total.writeToParcel(parcel, flags)
        delivery.writeToParcel(parcel, flags)
        serviceFee.writeToParcel(parcel, flags)
        parcel.writeInt(points)
        totalWithoutDiscount.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartTotalPrice> {
            // The positional arguments follow the write order: sum, discount flag and discount,
            // total, delivery, serviceFee, points, totalWithoutDiscount.
            override fun createFromParcel(parcel: Parcel): CartTotalPrice = CartTotalPrice(
                parcelableCreator<Price>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
                parcelableCreator<Price>().createFromParcel(parcel),
                PriceWithName.CREATOR.createFromParcel(parcel),
                PriceWithName.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcelableCreator<Price>().createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<CartTotalPrice?> = arrayOfNulls(size)
        }
    }
}
