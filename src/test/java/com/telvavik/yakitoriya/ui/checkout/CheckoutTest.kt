package com.telvavik.yakitoriya.ui.checkout

import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.remote.response.OrderData
import com.telvavik.yakitoriya.data.remote.response.Payment
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.choosePickup
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.launch
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.placeOrder
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.setQuantity
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J9: a signed-in guest fills in the checkout form and places a pickup order; an empty cart places none. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    companion object {
        const val PHONE = "+79000002001"
        const val PHONE2 = "+79000002002"

        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun placesPickupOrderAndEmptiesCart() {
        val app = launch()
        app.signIn(PHONE)
        app.choosePickup()
        app.setQuantity(101, 2)
        val checkout = app.placeOrder(PHONE, Payment.CASH)
        assertTrue("${checkout.orderResultLiveData.value}", checkout.orderResultLiveData.value is ViewState.Success)
        val order = (checkout.messageLiveData.value as OrderData).order!!
        assertTrue(order.id > 0)
        assertEquals(Payment.CASH, order.payment?.type)
        assertTrue(runUntil { checkout.hasCartItems() }) // true means empty
    }

    @Test
    fun emptyCartPlacesNoOrder() {
        val app = launch()
        app.signIn(PHONE2)
        app.choosePickup()
        val checkout = app.placeOrder(PHONE2, Payment.CASH)
        assertTrue(checkout.orderResultLiveData.value is ViewState.ErrorState)
    }
}
