package app.repository

import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap

/**
 * The cart together with the order settings it was priced for.
 */
data class CartWithSettings(
    val cart: CartData,
    val settings: CartSettingsWrap
) {
    // The cart screen's names for the two parts.
    val data: CartData
        get() = cart

    val restaurant: CartSettingsWrap
        get() = settings
}
