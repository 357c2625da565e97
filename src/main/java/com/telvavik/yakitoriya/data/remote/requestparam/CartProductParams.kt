/*
 * Request body for changing one cart product, whose operation is chosen by calling inc, dec or set
 * on this same mutable instance.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.squareup.moshi.Json

class CartProductParams(
    @Json(name = "productId")
    val productId: Int,
    @Json(name = "modifiers")
    val modifiers: List<SelectedModifier>? = null,
    @Json(name = "operation")
    var operation: String? = null,
    @Json(name = "quantity")
    var quantity: Int? = null,
    @Json(name = "restaurantId")
    val restaurantId: Int?
) {

    /**
     * inc and dec change only operation, so quantity is left as it was: set(3).inc() sends
     * operation "inc" with quantity 3 still present.
     */
    fun inc(): CartProductParams {
        this.operation = "inc"
        return this
    }

    fun dec(): CartProductParams {
        this.operation = "dec"
        return this
    }

    /**
     * set is the only method that writes quantity: set(2) sends operation "set" with quantity 2.
     */
    fun set(quantity: Int): CartProductParams {
        this.operation = "set"
        this.quantity = quantity
        return this
    }
}
