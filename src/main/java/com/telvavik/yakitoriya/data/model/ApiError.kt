/*
 * Models an error body from the API, with a typed payload, a numeric code and messages.
 */
package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

/**
 * T lets the data payload take any shape; Moshi skips isServerError, so it stays false unless set
 * in code.
 */
data class ApiError<T>(
    @Json(name = "data") val data: T? = null,
    @Json(name = "code") val code: Int = 0,
    @Json(name = "error") val error: String? = null,
    @Json(name = "message") val message: String = "",
    @Json(ignore = true) val isServerError: Boolean = false
) {

    /**
     * Names numeric server codes: 4000 to 4011, then 4016 and 4017.
     */
    enum class Code(val code: Int) {
        CHANGE_CITY(4000),
        REFRESH_CART(4001),
        TOTAL_PRICE_LESS_MINIMUM(4002),
        UNAVAILABLE_ITEMS(4003),
        OTHER(4004),
        PROMO_CANNOT_USE_BY_OWNER(4005),
        PROMO_CAN_USE_ON_FIRST_ORDER(4006),
        DESIRED_DELIVERY_TIME_DATETIME_NONE_WORKING_PERIOD(4007),
        PROMO_CODE_IS_INCOMPATIBLE_WITH_PROMOTIONS(4008),
        PROMO_CODE_SPECIFIED_IN_ORDER_IS_NOT_APPLICABLE(4009),
        ALLOWED_NUMBER_OF_PROMO_CODE_USES_HAS_BEEN_EXCEEDED(4010),
        INCORRECT_POSITION(4011),
        INCORRECT_MODIFIERS_ID(4016),
        UNAVAILABLE_PAYMENT_TYPE(4017),
    }

    /**
     * String constants, kept apart from the numeric Code entries.
     */
    companion object {
        const val OTHER_REGION = "invalid_region"
        const val PROMOCODE_CONDITION_VIOLATED = "promocode_condition_violated"
    }
}
