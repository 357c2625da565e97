/*
 * Order settings that MakeOrderParams sends under "settings"; every property has a default, so
 * callers can pass only the fields they know by name.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.DateTime
import com.telvavik.yakitoriya.data.model.DeliveryType
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.remote.response.Payment
import com.squareup.moshi.Json

/**
 * Being a data class, it allows copy() to change single fields. payment is written as
 * "modernPayment", not "payment". numberOfPersons is non-null with default 1, so unlike the
 * nullable fields, which Moshi leaves out when they are null by default, it is always in the JSON.
 */
data class OrderSettings(
    @Json(name = "userName")
    val userName: String? = null,
    @Json(name = "userEmail")
    val userEmail: String? = null,
    @Json(name = "userPhone")
    val userPhone: String? = null,
    @Json(name = "deliveryType")
    val deliveryType: DeliveryType? = null,
    @Json(name = "address")
    val address: UserAddress? = null,
    @Json(name = "addressId")
    val addressId: Int? = null,
    @Json(name = "restaurantId")
    val restaurantId: Int? = null,
    @Json(name = "timeType")
    val timeType: TimeType? = null,
    @Json(name = "time")
    val time: DateTime? = null,
    @Json(name = "modernPayment")
    val payment: Payment? = null,
    @Json(name = "points")
    val points: Int? = null,
    @Json(name = "numberOfPersons")
    val numberOfPersons: Int = 1, // по умолчанию 1
    @Json(name = "comment")
    val comment: String? = null,
    @Json(name = "resetUnavailablePromo")
    val resetUnavailablePromo: Boolean? = null,
)
