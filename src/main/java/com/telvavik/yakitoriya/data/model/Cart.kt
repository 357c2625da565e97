/*
 * Holds a shopping cart that Moshi maps from JSON by the @Json names and that Android passes
 * between components as a hand-written Parcelable. The query methods build on getAllItems (items
 * plus spices) or getAllCartProducts (which also adds gift items, marks them unavailable and drops
 * zero-quantity lines). writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order. Lists are written as a count followed by the elements, and nullable fields are
 * written as a 0/1 flag followed by the value.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Every property has a default, so Cart() builds a cart with id 0, no lines and a
 * default-constructed total.
 */
data class Cart(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "parentId") val parentId: Int? = null,
    @Json(name = "inviteLink") val inviteLink: String? = null,
    @Json(name = "items") val items: List<CartProduct> = emptyList(),
    @Json(name = "giftItems") val giftItems: List<CartProduct> = emptyList(),
    @Json(name = "free") val free: List<CartProduct> = emptyList(),
    @Json(name = "spices") val spices: List<CartProduct> = emptyList(),
    @Json(name = "promocode") val promocode: String? = null,
    @Json(name = "promo") val promo: List<CartPromo> = emptyList(),
    @Json(name = "total") val total: CartTotalPrice = CartTotalPrice(),
    @Json(name = "childs") val childs: List<CartChild> = emptyList(),
    @Json(name = "timestamp") val timestamp: DateTime? = null,
    @Json(name = "itemsNotices") val itemsNotices: List<Notice> = emptyList(),
    @Json(name = "suggestPromo") val suggestPromo: SuggestPromo? = null,
    @Json(name = "hasAlcohol") val hasAlcohol: Boolean = false
) : Parcelable {

    /**
     * Returns items followed by spices, duplicates kept. giftItems and free are left out, so
     * isEmpty, contains and productQuantity never see them.
     */
    fun getAllItems(): List<CartProduct> =
        items + spices

    fun getAllCartProducts(): List<CartProduct> =
        mutableListOf<CartProduct>().apply {
            // Gift items are copied with notAvailable = true, and the stored list is left
            // unchanged. Any line whose quantity is zero or below is dropped, so an unavailable
            // gift with quantity 0 does not make hasUnavailableProducts true.
            for (item in items + spices + giftItems.map { it.copy(notAvailable = true) }) {
                if (item.quantity > 0) {
                    add(item)
                }
            }
        }

    fun hasAvailableProducts(): Boolean =
        getAllCartProducts().any { it.isAvailable() }

    fun hasUnavailableProducts(): Boolean =
        getAllCartProducts().any { it.notAvailable == true }

    /**
     * This checks only items and spices, unlike the two checks above, which also include gift
     * lines.
     */
    fun hasProductsWithQuantity(): Boolean =
        getAllItems().any { it.quantity > 0 }

    /**
     * Zero-quantity lines still count. For example, a cart whose only item has quantity 0 is not
     * empty, yet hasProductsWithQuantity returns false.
     */
    fun isEmpty() = getAllItems().isEmpty()

    fun isNotEmpty() = !isEmpty()

    /**
     * Lets callers write productId in cart.
     */
    operator fun contains(productId: Int) = productItems(productId).isNotEmpty()

    fun productItems(productId: Int): List<CartProduct> =
        getAllItems().filter { it.productId == productId }

    /**
     * Adds up every matching line. For example, an item line with quantity 2 and a spice line with
     * quantity 1 for the same id give 3. With no matches the sum is 0.
     */
    fun productQuantity(productId: Int) =
        productItems(productId).sumOf { it.quantity }

    /**
     * Every write here must match a read in createFromParcel, in the same order. Any mismatch
     * shifts all the values read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)

        // A flag comes before the nullable Int, because readInt alone cannot stand for null.
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }

        parcel.writeString(inviteLink)

        // The reader needs the count first to know how many CartProduct entries to read.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(giftItems.size)
        giftItems.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(free.size)
        free.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(spices.size)
        spices.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(promocode)

        parcel.writeInt(promo.size)
        promo.forEach { it.writeToParcel(parcel, flags) }

        // total is non-null, so it is written without a flag.
        total.writeToParcel(parcel, flags)

        parcel.writeInt(childs.size)
        childs.forEach { it.writeToParcel(parcel, flags) }

        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timestamp.writeToParcel(parcel, flags)
        }

        parcel.writeInt(itemsNotices.size)
        itemsNotices.forEach { it.writeToParcel(parcel, flags) }

        if (suggestPromo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            suggestPromo.writeToParcel(parcel, flags)
        }

        // The Boolean is stored as an Int and read back as != 0.
        parcel.writeInt(if (hasAlcohol) 1 else 0)
    }

    override fun describeContents(): Int =
        0

    /**
     * Kotlin evaluates arguments from left to right, so each parcel read below runs in the order
     * it is written. The positional arguments must also follow the order of Cart's constructor
     * parameters.
     */
    class Creator : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart =
            Cart(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                mutableListOf<CartProduct>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            add(CartProduct.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                mutableListOf<CartProduct>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            add(CartProduct.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                mutableListOf<CartProduct>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            add(CartProduct.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                mutableListOf<CartProduct>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            add(CartProduct.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                mutableListOf<CartPromo>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            // parcelableCreator (from kotlinx.parcelize) supplies CartPromo's
                            // Parcelable.Creator.
                            add(parcelableCreator<CartPromo>().createFromParcel(parcel))
                        }
                    }
                },
                CartTotalPrice.CREATOR.createFromParcel(parcel),
                mutableListOf<CartChild>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            add(parcelableCreator<CartChild>().createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
                mutableListOf<Notice>().apply {
                    parcel.readInt().also { count ->
                        for (i in 0 until count) {
                            add(Notice.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<SuggestPromo>().createFromParcel(parcel),
                parcel.readInt() != 0
            )

        /**
         * Android calls this to size typed arrays of Cart.
         */
        override fun newArray(size: Int): Array<Cart?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = Creator()
    }
}
