/*
 * Sends a promo code to the cart repository as a load action that the base view model runs. The
 * action is given promoInput and promoResult, and screens observe promoResult for the outcome.
 */
package com.telvavik.yakitoriya.ui.cart.promocode

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.CartRepository as CartManager
import com.telvavik.yakitoriya.data.remote.response.CartData
import interactor.ViewStateObservableLoadAction as CartLoadState

class PromocodeViewModel(private val cartRepository: CartManager) : DisposingViewModel() {

    private val promoInput = MutableLiveData<CartData>()
    val promoResult = MutableLiveData<Any?>()

    fun applyPromoCode(promoCode: String) {
        runInteractor(CartLoadState(cartRepository.setPromocode(promoCode), promoInput, promoResult))
    }
}
