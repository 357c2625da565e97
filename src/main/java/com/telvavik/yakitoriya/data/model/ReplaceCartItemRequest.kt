package com.telvavik.yakitoriya.data.model

/**
 * Replaces the cart item cartItemId with the product and modifiers given.
 */
data class ReplaceCartItemRequest(
    val cartItemId: Int,
    val productId: Int,
    val modifiers: List<SelectedModifier>,
    val quantity: Int
) : CartRequest()
