package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

/**
 * Extra data of a promo code error: set when the promo code is for signed-in users only.
 */
data class PromoCodeErrorData(
    @Json(name = "isAuthRequired") val isAuthRequired: Boolean? = null
)
