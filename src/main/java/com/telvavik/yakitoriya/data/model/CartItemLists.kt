package com.telvavik.yakitoriya.data.model

/**
 * The cart's item lists under the property names the screens use.
 */
val Cart.allItems: List<CartProduct>
    get() = getAllItems()

val Cart.allCartProducts: List<CartProduct>
    get() = getAllCartProducts()
