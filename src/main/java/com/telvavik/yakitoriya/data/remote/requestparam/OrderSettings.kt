package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.DateTime
import com.telvavik.yakitoriya.data.model.DeliveryType
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.remote.response.Payment
import serialization.FieldName

/**
 * Every field except numberOfPersons defaults to null, so copy() can fill in settings step by
 * step.
 */
data class OrderSettings(
    @FieldName(name = "userName")
    val userName: String? = null,
    @FieldName(name = "userEmail")
    val userEmail: String? = null,
    @FieldName(name = "userPhone")
    val userPhone: String? = null,
    @FieldName(name = "deliveryType")
    val deliveryType: DeliveryType? = null,
    @FieldName(name = "address")
    val address: UserAddress? = null,
    @FieldName(name = "addressId")
    val addressId: Int? = null,
    @FieldName(name = "restaurantId")
    val restaurantId: Int? = null,
    @FieldName(name = "timeType")
    val timeType: TimeType? = null,
    @FieldName(name = "time")
    val time: DateTime? = null,
    @FieldName(name = "modernPayment")
    val payment: Payment? = null,
    @FieldName(name = "points")
    val points: Int? = null,
    @FieldName(name = "numberOfPersons")
    val numberOfPersons: Int = 1, // по умолчанию 1
    @FieldName(name = "comment")
    val comment: String? = null,
    @FieldName(name = "resetUnavailablePromo")
    val resetUnavailablePromo: Boolean? = null,
)
