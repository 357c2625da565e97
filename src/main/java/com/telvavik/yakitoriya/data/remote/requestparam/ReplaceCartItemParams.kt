package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.SelectedModifier
import serialization.SerializedName

/**
 * The item is sent under the key "cartItem"; restaurantId may be null.
 */
class ReplaceCartItemParams(
    @SerializedName(name = "restaurantId")
    val restaurantId: Int?,

    @SerializedName(name = "cartItem")
    val data: Data

) {
    /**
     * Quantity is a var, so it can change after construction; modifiers defaults to null when none
     * are chosen.
     */
    class Data(
        @SerializedName(name = "productId")
        val productId: Int,

        @SerializedName(name = "modifiers")
        val modifiers: List<SelectedModifier>? = null,

        @SerializedName(name = "quantity")
        var quantity: Int
    )
}
