/*
 * Body that replaces a cart item: an optional restaurant id plus the item nested under the JSON
 * key cartItem.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.squareup.moshi.Json

class ReplaceCartItemParams(
    @Json(name = "restaurantId")
    val restaurantId: Int?,

    @Json(name = "cartItem")
    val data: Data

) {
    /**
     * modifiers defaults to null; quantity is a var, so it can change after construction.
     */
    class Data(
        @Json(name = "productId")
        val productId: Int,

        @Json(name = "modifiers")
        val modifiers: List<SelectedModifier>? = null,

        @Json(name = "quantity")
        var quantity: Int
    )
}
