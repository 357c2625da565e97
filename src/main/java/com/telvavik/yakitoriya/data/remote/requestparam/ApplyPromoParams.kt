/*
 * Moshi-mapped request body with a required id, plus optional promo cart items and restaurant id.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.CartPromoProduct
import com.squareup.moshi.Json

class ApplyPromoParams(
    @Json(name = "id")
    val id: Int,
    @Json(name = "items")
    val items: List<CartPromoProduct>?,
    @Json(name = "restaurantId")
    val restaurantId: Int?,
)
