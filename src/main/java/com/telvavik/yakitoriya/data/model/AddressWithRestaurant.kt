/*
 * Pairs a user address with a nullable restaurant id, both defaulted.
 */
package com.telvavik.yakitoriya.data.model

data class AddressWithRestaurant(
    val address: UserAddress = UserAddress(),
    val restaurantId: Int? = null
)
