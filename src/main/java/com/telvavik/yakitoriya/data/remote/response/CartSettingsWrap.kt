/*
 * Moshi-mapped response that bundles cart settings, the selected order settings and the cart
 * total, each defaulting to a fresh empty instance.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json
import com.telvavik.yakitoriya.data.model.CartTotalPrice
import com.telvavik.yakitoriya.data.remote.requestparam.OrderSettings
import java.util.Calendar

/**
 * Unless given, timestamp holds the device clock in milliseconds when the object is created.
 */
data class CartSettingsWrap(
        @Json(name = "settings") val settings: CartSettings = CartSettings(),
        @Json(name = "selectedSettings") val selectedSettings: OrderSettings = OrderSettings(),
        @Json(name = "cartTotal") val cartTotal: CartTotalPrice = CartTotalPrice(),
        @Json(name = "timestamp") val timestamp: Long = Calendar.getInstance().timeInMillis
)
