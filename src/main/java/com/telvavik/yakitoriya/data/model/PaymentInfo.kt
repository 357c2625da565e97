/*
 * Pairs an order id with its payment id; it is not Parcelable.
 */
package com.telvavik.yakitoriya.data.model

data class PaymentInfo(
    val orderId: Int,
    val paymentId: Long,
)
