package com.telvavik.yakitoriya.ui.cart

import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.launch
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.setQuantity
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.vm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J7: the cart screen's view model adds, replaces and clears lines on the server cart. */
@RunWith(RobolectricTestRunner::class)
class CartEditTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun addReplaceAndClear() {
        val app = launch()
        val cart = app.vm<CartViewModel>()
        assertTrue(app.setQuantity(101, 2) is ViewState.Success)
        val line = cart.cartHolder.getCartData().cart.items.single()
        assertEquals(101 to 2, line.productId to line.quantity)
        assertEquals(1180.0, cart.cartHolder.getCartData().cart.total.total.price, 0.01)

        cart.removeResultState.value = null
        cart.replaceProduct(line.id, 102, null)
        assertTrue(runUntil { cart.removeResultState.value is ViewState.Success })
        assertEquals(listOf(102), cart.cartHolder.getCartData().cart.items.map { it.productId })

        cart.fetchCart() // the screen's "clear cart"
        assertTrue(runUntil { cart.getCartLiveData().value is ViewState.Success })
        assertTrue(cart.cartHolder.isCartEmpty())
    }

    @Test
    fun dishWithoutRequiredSauceIsRejectedAndNotShown() {
        val app = launch()
        assertTrue(app.setQuantity(301, 1) is ViewState.ErrorState)
        assertTrue(app.vm<CartViewModel>().cartHolder.isCartEmpty())
    }
}
