/*
 * Holds the parsed server answer to an order attempt: error codes, items that could not be
 * ordered, and a state, reason, description and time. Every field is nullable and defaults to
 * null, so a JSON body missing any key still parses. The nested enums pair each known server code
 * string with a constant; the time enum instead pairs a constant with a string resource id.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import app.base.StringRes
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderData(
    @Json(name = "errors")
    val errors: List<String>? = null,
    @Json(name = "unavailbleItems")
    val unavailableItems: List<CartProduct>? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "reason")
    val reason: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "time")
    val time: String? = null,
) : Parcelable {

    /**
     * Codes for order errors; `value` holds the server's code text.
     */
    enum class OrderErrorValue(
        val value: String,
    ) {
        EMPTY_CART("carts_items_cant_be_blank"),
        POINTS_DISABLED("points_number_set_when_points_disabled"),
    }

    /**
     * Codes for cart-settings problems, such as the venue being closed, the address being outside
     * the service area, or the network being down.
     */
    enum class CartSettingsErrorValue(
        val value: String,
    ) {
        NOT_WORKING("not_working"),
        DELIVERY_ADDRESS_NOT_SERVICE("address_not_service"),
        DELIVERY_RESTAURANT_TEMPORARY_DISABLED("restaurant_temporary_disabled"),
        PICKUP_RESTAURANT_TEMPORARY_DISABLED("pickup_restaurant_temporary_disabled"),
        PICKUP_RESTAURANT_DISABLED("restaurant_disabled"),
        NETWORK_NOT_WORKING("network_not_working"),
    }

    // value is a string resource id
    enum class CartSettingsTimeErrorValue(
        val value: Int,
    ) {
        WRONG_DATE(StringRes.wrongDate)
    }

}
