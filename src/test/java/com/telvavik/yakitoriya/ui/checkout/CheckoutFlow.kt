package com.telvavik.yakitoriya.ui.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.remote.response.Payment
import com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel
import com.telvavik.yakitoriya.ui.cart.CartViewModel
import com.telvavik.yakitoriya.ui.main.MainActivity
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapViewModel
import org.junit.Assert.assertTrue
import state.ResultState
import state.ViewState

/** Steps the cart, checkout and payment tests share; view models come from the app's own Hilt graph. */
object CheckoutFlow {

    /** Starts the app and waits until the start-up calls (device registration included) are done. */
    fun launch(): MainActivity = AppSession.launch()

    inline fun <reified T : ViewModel> MainActivity.vm(): T = ViewModelProvider(this)[T::class.java]

    fun MainActivity.signIn(phone: String) {
        val phoneVm = vm<EnterPhoneViewModel>()
        phoneVm.getAuthCode(phone)
        assertTrue("no code sent", runUntil { phoneVm.state.value is ResultState.Success && TestBackend.server.lastCode(phone) != null })
        val codeVm = vm<EnterCodeViewModel>()
        codeVm.verifyCode(phone, TestBackend.server.lastCode(phone)!!)
        assertTrue("sign-in failed: ${codeVm.deviceRegistered.value}", runUntil { codeVm.codeVerified.value != null })
    }

    /** Pickup from restaurant 1 (open all day). */
    fun MainActivity.choosePickup() {
        val map = vm<RestaurantsMapViewModel>()
        map.loadRestaurants()
        assertTrue(runUntil { map.restaurantsLive.value != null })
        map.setShippingAddress(map.restaurantsLive.value!!.first { it.id == 1 })
        assertTrue(runUntil { map.shippingStatus.value is ResultState.Success })
    }

    /** Sets a product's quantity through the cart screen's view model and waits for the server's answer. */
    fun MainActivity.setQuantity(productId: Int, quantity: Int): ViewState? {
        val cart = vm<CartViewModel>()
        cart.removeResultState.value = null
        cart.setProductQuantity(productId, quantity, null)
        runUntil { cart.removeResultState.value.let { it is ViewState.Success || it is ViewState.ErrorState } }
        return cart.removeResultState.value
    }

    /** Fills in the checkout form with [payment] and submits it; returns the view model holding the result. */
    fun MainActivity.placeOrder(phone: String, payment: String): CheckoutViewModel {
        val checkout = vm<CheckoutViewModel>()
        checkout.updateOrderSettings(userName = "Иван", userEmail = "ivan@example.com", userPhone = phone, payment = Payment("Оплата", payment, true, true))
        assertTrue(runUntil { checkout.statusLiveData.value?.let { it.state is ViewState.Success } == true && checkout.orderSettingsLiveData.value?.payment?.type == payment })
        checkout.updateOrder(null, null, null, 0, 1, null)
        runUntil(15_000) { checkout.orderResultLiveData.value.let { it is ViewState.Success || it is ViewState.ErrorState } }
        return checkout
    }

}
