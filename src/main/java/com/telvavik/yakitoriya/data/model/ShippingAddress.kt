/*
 * Represents where an order goes: a delivery address, a pickup restaurant, or neither; the address
 * takes precedence when both are set.
 */
package com.telvavik.yakitoriya.data.model

data class ShippingAddress(
    val address: AddressWithRestaurant? = null,
    val restaurant: Restaurant? = null
) {
    /**
     * With both set, the address's restaurant id wins; null when empty.
     */
    val restaurantId: Int?
        get() = if (address != null) address.restaurantId else restaurant?.id

    val isEmpty: Boolean
        get() = address == null && restaurant == null

    val isDelivery: Boolean
        get() = address != null

    val isPickup: Boolean
        get() = restaurant != null

    fun deliveryType(): DeliveryType? = when {
        address != null -> DeliveryType.DELIVERY
        restaurant != null -> DeliveryType.PICKUP
        else -> null
    }

    companion object {
        val EMPTY = ShippingAddress(null, null)
    }
}
