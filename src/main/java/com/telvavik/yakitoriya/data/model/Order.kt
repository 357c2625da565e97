/*
 * Models an order decoded from JSON by Moshi field names and copies it by hand to and from an
 * Android Parcel. writeToParcel writes the fields in a fixed order. Each nullable object or number
 * is preceded by an int flag, 0 for null and 1 for present, and each list by its size.
 * CREATOR.createFromParcel reads them back in exactly that order, so any change to one side must
 * be mirrored in the other. The derived values (time left, shown status, merged product list,
 * formatted sku) are recomputed from the fields and the clock on every access.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.util.millisToSeconds
import com.telvavik.yakitoriya.data.remote.response.Payment
import com.squareup.moshi.Json
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * responseTime is the only var, so it can be set after decoding; it feeds timeLeftSeconds and
 * through it actualStatus.
 */
data class Order(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "sku") val sku: Int? = null,
    @Json(name = "status") val status: OrderStatus = OrderStatus.PREPARE,
    @Json(name = "date") val date: DateTime? = null,
    @Json(name = "created_at") val createdAt: DateTime? = null,
    @Json(name = "comment") val comment: String = "",
    @Json(name = "dayIndex") val dayIndex: Int? = null,
    @Json(name = "address") val address: UserAddress? = null,
    @Json(name = "restaurant") val restaurant: Restaurant? = null,
    @Json(name = "products") val products: List<CartProduct> = emptyList(),
    @Json(name = "giftItems") val giftItems: List<CartProduct> = emptyList(),
    @Json(name = "free") val free: List<CartProduct> = emptyList(),
    @Json(name = "total") val total: CartTotalPrice = CartTotalPrice(),
    @Json(name = "modernPayment") val payment: Payment? = null,
    @Json(name = "personsCount") val personsCount: Int = 0,
    @Json(name = "maxDeliveryTime") val maxDeliveryTime: Int = 3600,
    @Json(name = "createSecondsAgo") val createSecondsAgo: Int = 0,
    @Json(name = "gift") val gift: Promo? = null,
    @Json(name = "latePromo") val latePromo: String? = null,
    @Json(name = "responseTime") var responseTime: Long? = null,
    @Json(name = "tips") val tips: OrderTips = OrderTips(),
    @Json(name = "receiptItems") val receiptItems: List<ReceiptItem> = emptyList(),
    @Json(name = "timeType") val timeType: TimeType? = null,
    @Json(name = "estimatedWaitingTime") val estimatedWaitingTime: Int = 0,
) : Parcelable {

    // A pickup order whose time has run out and whose status is not one of these is shown as waiting.
    fun actualStatus(): OrderStatus {
        // timeLeftSeconds reads the clock, so the same order can switch from its own status to
        // WAITING between two calls; delivery orders, those with an address, never do.
        return if (isDelivery || timeLeftSeconds > 0
            || setOf(
                OrderStatus.COMPLETED,
                OrderStatus.RECEIVED,
                OrderStatus.WAITING,
                OrderStatus.PREPARE
            ).contains(status)
        ) {
            status
        } else {
            OrderStatus.WAITING
        }
    }

    // Builds a new list on each access in the order products, giftItems, free; the free entries
    // are copies with price Price(0.0), while the stored free list keeps its own prices.
    val allCartProducts: List<CartProduct>
        get() {
            val result = mutableListOf<CartProduct>()
            result.addAll(products)
            result.addAll(giftItems)
            result.addAll(free.map { it.copy(price = Price(0.0)) })
            return result
        }

    // A null sku gives null; otherwise the pattern groups by thousands with a space, so 1234567
    // becomes "1 234 567".
    val formatSku: String?
        get() {
            return sku?.let {
                val symbols = DecimalFormatSymbols(Locale.ENGLISH).apply {
                    decimalSeparator = '.'
                    groupingSeparator = ' '
                }
                DecimalFormat(DECIMAL_FORMAT, symbols).format(it)
            }
        }

    // Elapsed time is createSecondsAgo plus the seconds from responseTime to now. With no
    // responseTime that term is 0, e.g. 3600 - 600 = 3000. With createSecondsAgo 600 and
    // responseTime 100 seconds before now, it is 3600 - 700 = 2900. The result goes negative once
    // maxDeliveryTime is passed.
    val timeLeftSeconds: Long
        get() {
            val now = System.currentTimeMillis().millisToSeconds()
            val estimatedTime = createSecondsAgo + now

            val remainingTime = estimatedTime - (responseTime ?: now)

            return maxDeliveryTime - remainingTime
        }

    // Any non-null address, whatever its content, makes the order a delivery.
    val isDelivery: Boolean get() = address != null

    // The write order here is the read order in createFromParcel; nullable values get a 0/1 flag
    // int first, and only a 1 is followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sku)
        }
        // status, total and tips are non-null, so they are written with no flag, and
        // createFromParcel reads them unconditionally.
        status.writeToParcel(parcel, flags)
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            date.writeToParcel(parcel, flags)
        }
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createdAt.writeToParcel(parcel, flags)
        }
        // comment is non-null and read back with !!, while latePromo is nullable and relies on
        // writeString/readString carrying null themselves, so neither uses a flag.
        parcel.writeString(comment)
        if (dayIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dayIndex)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant.writeToParcel(parcel, flags)
        }
        // Lists are written as their size followed by each element; the reader's List(size) call
        // consumes exactly that many.
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(giftItems.size)
        giftItems.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(free.size)
        free.forEach { it.writeToParcel(parcel, flags) }
        total.writeToParcel(parcel, flags)
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        }
        parcel.writeInt(personsCount)
        parcel.writeInt(maxDeliveryTime)
        parcel.writeInt(createSecondsAgo)
        if (gift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gift.writeToParcel(parcel, flags)
        }
        parcel.writeString(latePromo)
        if (responseTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // !! is needed because responseTime is a var, so the null check above does not
            // smart-cast it.
            parcel.writeLong(responseTime!!)
        }
        tips.writeToParcel(parcel, flags)
        parcel.writeInt(receiptItems.size)
        receiptItems.forEach { it.writeToParcel(parcel, flags) }
        if (timeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeType.writeToParcel(parcel, flags)
        }
        // Last field written; it must remain the last one read.
        parcel.writeInt(estimatedWaitingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    // A receipt line with capitalised JSON keys; price, amount and tax keep whatever values the
    // JSON supplies.
    data class ReceiptItem(
        @Json(name = "Name") val name: String = "",
        @Json(name = "Price") val price: Int = 0,
        @Json(name = "Quantity") val quantity: Int = 0,
        @Json(name = "Amount") val amount: Int = 0,
        @Json(name = "TAX") val tax: String = "",
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Written as name, price, quantity, amount, tax, the same order the creator below reads
         * them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(price)
            parcel.writeInt(quantity)
            parcel.writeInt(amount)
            parcel.writeString(tax)
        }

        companion object CREATOR : Parcelable.Creator<ReceiptItem> {
            override fun createFromParcel(parcel: Parcel): ReceiptItem {
                // readString()!! throws if a null string was read, so name and tax must have been
                // written as non-null, which the non-null fields guarantee.
                return ReceiptItem(
                    name = parcel.readString()!!,
                    price = parcel.readInt(),
                    quantity = parcel.readInt(),
                    amount = parcel.readInt(),
                    tax = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReceiptItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Besides creating orders, this companion holds DECIMAL_FORMAT, the pattern used by formatSku.
    companion object CREATOR : Parcelable.Creator<Order> {
        private const val DECIMAL_FORMAT = "###,###"

        override fun createFromParcel(parcel: Parcel): Order {
            // Kotlin evaluates named arguments in the order written, so each flag readInt runs
            // just before its value; reordering these arguments would shift every later read.
            return Order(
                id = parcel.readInt(),
                sku = if (parcel.readInt() == 0) null else parcel.readInt(),
                status = OrderStatus.CREATOR.createFromParcel(parcel),
                date = if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
                createdAt = if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
                comment = parcel.readString()!!,
                dayIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                address = if (parcel.readInt() == 0) null else UserAddress.CREATOR.createFromParcel(
                    parcel
                ),
                restaurant = if (parcel.readInt() == 0) null else parcelableCreator<Restaurant>().createFromParcel(
                    parcel
                ),
                products = List(parcel.readInt()) { CartProduct.CREATOR.createFromParcel(parcel) },
                giftItems = List(parcel.readInt()) { CartProduct.CREATOR.createFromParcel(parcel) },
                free = List(parcel.readInt()) { CartProduct.CREATOR.createFromParcel(parcel) },
                total = CartTotalPrice.CREATOR.createFromParcel(parcel),
                payment = if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel),
                personsCount = parcel.readInt(),
                maxDeliveryTime = parcel.readInt(),
                createSecondsAgo = parcel.readInt(),
                gift = if (parcel.readInt() == 0) null else Promo.CREATOR.createFromParcel(parcel),
                latePromo = parcel.readString(),
                responseTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                tips = parcelableCreator<OrderTips>().createFromParcel(parcel),
                receiptItems = List(parcel.readInt()) { ReceiptItem.CREATOR.createFromParcel(parcel) },
                timeType = if (parcel.readInt() == 0) null else TimeType.CREATOR.createFromParcel(
                    parcel
                ),
                estimatedWaitingTime = parcel.readInt()
            )
        }

        /**
         * Gives the array of nulls the Parcelable.Creator contract asks for.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
