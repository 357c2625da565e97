package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

/** A product chosen for a promotion when it is applied to the cart. */
data class CartPromoProduct(
    @Json(name = "productId") val productId: Int,
    @Json(name = "quantity") val quantity: Int = 1
)
