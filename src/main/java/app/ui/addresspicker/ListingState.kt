/*
 * Bundles the address and restaurant rows with delivery and pickup flags.
 */
package app.ui.addresspicker

class ListingState(
    val addresses: List<UserAddressItem>,
    val restaurants: List<RestaurantItem>,
    val delivery: Boolean,
    val pickup: Boolean
)
