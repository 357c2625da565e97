/*
 * An empty view model; it adds no state or methods to DisposingViewModel.
 */
package com.telvavik.yakitoriya.ui.cart.promo

import app.base2.DisposingViewModel

class CartPromoViewModel : DisposingViewModel() {
}
