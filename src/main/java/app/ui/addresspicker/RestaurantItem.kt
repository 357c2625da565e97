/*
 * Pairs a restaurant with the flag that picks its row's radio icon.
 */
package app.ui.addresspicker

import com.telvavik.yakitoriya.data.model.Restaurant

class RestaurantItem(
    val restaurant: Restaurant,
    val available: Boolean
)
