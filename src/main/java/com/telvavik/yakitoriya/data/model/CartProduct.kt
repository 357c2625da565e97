/*
 * Represents one cart line as read from JSON through Moshi's @Json names. It computes the unit and
 * line prices including modifiers, and maps the line to a Product and a list of SelectedModifier.
 * It is Parcelable by hand: writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order. Price, Weight and each CartModifier write and read their own parts.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CartProduct(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "productId") val productId: Int = 0,
    @Json(name = "image") val image: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "billingTitle") val billingTitle: String? = null,
    @Json(name = "modifiers") val modifiers: List<CartModifier> = emptyList(),
    @Json(name = "price") val price: Price = Price(),
    @Json(name = "oldPrice") val oldPrice: Price = Price(),
    @Json(name = "quantity") val quantity: Int = 0,
    @Json(name = "noticeId") val noticeId: Int? = null,
    @Json(name = "noDiscount") val noDiscount: Boolean = false,
    @Json(name = "notAvailable") val notAvailable: Boolean = false,
    @Json(name = "kcal") val kcal: Int = 0,
    @Json(name = "weight") val weight: Weight = Weight(),
    val isGift: Boolean = false,
) : Parcelable {

    /**
     * Unit price is the base price plus each modifier's price(), with the other Price fields
     * copied unchanged; for example, base 300 with modifiers at 50 and 20 gives 370.
     */
    fun oneItemPrice() = price.copy(price = price.price + modifiers.sumOf { it.price() })

    /**
     * Multiplies the unit price by quantity, so 370 with quantity 2 gives 740, and quantity 0
     * gives 0.
     */
    fun totalPrice() = oneItemPrice().let {
        it.copy(price = it.price * quantity)
    }

    /**
     * The Product takes productId as its id, not the cart line's own id.
     */
    fun toProduct() = Product(
        id = productId,
        image = image,
        price = price,
        oldPrice = oldPrice,
        title = title,
    )

    fun isAvailable(): Boolean = !notAvailable

    /**
     * Keeps only each modifier's id and quantity.
     */
    fun selectedModifiers() = modifiers.map { SelectedModifier(id = it.id, quantity = it.quantity) }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(productId)
            writeString(image)
            writeString(title)
            writeString(billingTitle)
            // The size written here is the count createFromParcel reads to know how many modifiers
            // follow.
            writeInt(modifiers.size)
            modifiers.forEach {
                it.writeToParcel(out, flags)
            }
            price.writeToParcel(out, flags)
            oldPrice.writeToParcel(out, flags)
            writeInt(quantity)
            // A Parcel int cannot hold null, so a 0 or 1 flag comes first and the value is written
            // only after a 1.
            when (noticeId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(noticeId)
                }
            }
            // Booleans are stored as 1 or 0 and read back as "not equal to 0".
            writeInt(if (noDiscount) 1 else 0)
            writeInt(if (notAvailable) 1 else 0)
            writeInt(kcal)
            weight.writeToParcel(this, flags)
            writeInt(if (isGift) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(parcel: Parcel): CartProduct = parcel.run {
            CartProduct(
                id = readInt(),
                productId = readInt(),
                image = readString(),
                title = readString(),
                billingTitle = readString(),
                modifiers = mutableListOf<CartModifier>().apply {
                    // Reads the count written before the modifiers; a count of 0 yields an empty
                    // list.
                    repeat(readInt()) { _ ->
                        add(parcelableCreator<CartModifier>().createFromParcel(parcel))
                    }
                },
                price = parcelableCreator<Price>().createFromParcel(parcel),
                oldPrice = parcelableCreator<Price>().createFromParcel(parcel),
                quantity = readInt(),
                noticeId = when (readInt()) {
                    // A flag of 0 restores null, and any other flag reads the following int.
                    0 -> null
                    else -> readInt()
                },
                noDiscount = readInt() != 0,
                notAvailable = readInt() != 0,
                kcal = readInt(),
                weight = Weight.CREATOR.createFromParcel(parcel),
                isGift = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartProduct?> {
            return arrayOfNulls(size)
        }
    }
}
