package app.ui.addresspicker

import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.UserAddress

/**
 * Delivery and pickup flags travel alongside both lists, whichever one is shown.
 */
class ListingState(
    val addresses: List<UserAddress>,
    val restaurants: List<Restaurant>,
    val delivery: Boolean,
    val pickup: Boolean
)
