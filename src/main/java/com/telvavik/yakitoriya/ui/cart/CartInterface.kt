package com.telvavik.yakitoriya.ui.cart

/**
 * The cart screen as seen by the promo code sheet opened from it.
 */
interface CartInterface {
    fun onPromocodeApplied(promocode: String)
}
