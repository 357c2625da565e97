package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.CartPromoProduct
import serialization.FieldName

/**
 * Request body for applying a promo; items and restaurantId may be null, and id is always
 * required.
 */
class ApplyPromoParams(
    @FieldName(name = "id")
    val id: Int,
    @FieldName(name = "items")
    val items: List<CartPromoProduct>?,
    @FieldName(name = "restaurantId")
    val restaurantId: Int?,
)
