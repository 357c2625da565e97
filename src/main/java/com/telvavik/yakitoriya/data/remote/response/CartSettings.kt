package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.DeliveryType
import com.telvavik.yakitoriya.data.model.Price
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.model.WorkTime
import com.squareup.moshi.Json

/**
 * Every field has a default, so a response missing any key still deserializes. Delivery time is
 * stored raw in _deliveryTime so callers can tell an unknown value from a real one: deliveryTime
 * always returns minutes, while hasDeliveryTime reports whether the server sent it.
 */
data class CartSettings(
    @Json(name = "cityId")
    val cityId: Int? = null,
    @Json(name = "addresses")
    val addresses: List<UserAddress> = emptyList(),
    @Json(name = "restaurants")
    val restaurants: List<Restaurant> = emptyList(),
    /** Время доставки */
    @Json(name = "deliveryTime")
    private val _deliveryTime: Int? = null,
    /** Заказ на ближайшее время или на другое время*/
    @Json(name = "timeTypes")
    val timeTypes: List<TimeType> = emptyList(),
    /** Рабочее время */
    @Json(name = "workTimes")
    val workTimes: List<WorkTime> = emptyList(),
    /** Тип доставки */
    @Json(name = "deliveryTypes")
    val deliveryTypes: List<DeliveryType> = emptyList(),
    @Json(name = "minPrice")
    val minPrice: Price = Price(),
    /** Признак того, что заведение открыто */
    @Json(name = "isOpen")
    val isOpen: Boolean? = null,
    @Json(name = "offsetTitle")
    val offsetTitle: String? = null,
    @Json(name = "offsetMessage")
    val offsetMessage: String? = null,
    /** Время на приготовление */
    @Json(name = "processingTime")
    val processingTime: Int? = null,
    /** Информация о способах оплаты */
    @Json(name = "modernPaymentTypes")
    val payments: List<Payment> = emptyList(),
    @Json(name = "onlyPickup")
    val onlyPickup: Boolean = false,
) {

    /** Время доставки в минутах */
    val deliveryTime: Int
        get() = _deliveryTime ?: DEFAULT_DELIVERY_TIME

    /** Признак того, что известно время доставки */
    val hasDeliveryTime: Boolean
        get() = _deliveryTime != null

    /**
     * With no deliveryTime from the server, deliveryTime reads 60 and hasDeliveryTime is false; a
     * server value of 45 reads 45 and true. The default is never sent back as server data.
     */
    companion object {

        /** Время доставки по умолчанию в минутах */
        private const val DEFAULT_DELIVERY_TIME = 60
    }
}
