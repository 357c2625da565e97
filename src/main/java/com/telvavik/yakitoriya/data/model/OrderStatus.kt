/*
 * Lists the order lifecycle statuses. Each status maps from a server string through Moshi's
 * `@Json` names and carries a string resource id for its display title. Two helpers sort statuses
 * into early and finished groups. Parceling is written by hand and stores the constant's name.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import app.base.StringRes
import com.squareup.moshi.Json

// title is a string resource id
enum class OrderStatus(val title: Int) : Parcelable {
    @Json(name = "payment")
    PAYMENT(StringRes.payment),

    @Json(name = "paymentProcessing")
    PAYMENT_PROCESSING(StringRes.paymentProcessing),

    @Json(name = "paymentFail")
    PAYMENT_FAIL(StringRes.paymentFail),

    @Json(name = "prepare")
    PREPARE(StringRes.prepare),

    @Json(name = "cook")
    COOK(StringRes.cook),

    @Json(name = "delivery")
    DELIVERY(StringRes.delivery),

    @Json(name = "waiting")
    WAITING(StringRes.waiting),

    @Json(name = "received")
    RECEIVED(StringRes.received),

    @Json(name = "completed")
    COMPLETED(StringRes.completed),

    @Json(name = "deleted")
    DELETED(StringRes.deleted),

    /**
     * Uses the same title resource as DELETED, so both statuses show the same text.
     */
    @Json(name = "deleted_without_processing")
    DELETED_WITHOUT_PROCESSING(StringRes.deleted);

    /**
     * True for the payment statuses and PREPARE. COOK, DELIVERY and WAITING fall in neither this
     * group nor the isCompleted group.
     */
    fun isCreated(): Boolean {
        return listOf(
            PAYMENT,
            PAYMENT_PROCESSING,
            PAYMENT_FAIL,
            PREPARE,
        ).contains(this)
    }

    fun isCompleted(): Boolean {
        return listOf(
            RECEIVED,
            COMPLETED,
            DELETED,
            DELETED_WITHOUT_PROCESSING,
        ).contains(this)
    }

    /**
     * Reads back the name that writeToParcel stored; `!!` and `valueOf` throw if the string is
     * null or names no constant.
     */
    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<OrderStatus>(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the Kotlin constant name, such as `PAYMENT_FAIL`, not the JSON name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
}
