package com.telvavik.yakitoriya.ui.cart.promocode

import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.cart.CartViewModel
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.launch
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.setQuantity
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.vm
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J8: a promo code entered in the cart gives its discount; an unknown or unmet code gives an error. */
@RunWith(RobolectricTestRunner::class)
class PromocodeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    private fun MainActivity.apply(code: String): Any? {
        val promo = vm<PromocodeViewModel>()
        promo.promoResult.value = null
        promo.applyPromoCode(code)
        runUntil { promo.promoResult.value.let { it is ViewState.Success || it is ViewState.ErrorState } }
        return promo.promoResult.value
    }

    @Test
    fun codeGivesDiscount() {
        val app = launch()
        app.setQuantity(101, 3) // 1770 ₽
        assertTrue(app.apply("SUSHI300") is ViewState.Success)
        val total = app.vm<CartViewModel>().cartHolder.getCartData().cart.total
        assertEquals(1770.0 - 300.0, total.total.price, 0.01)
        assertEquals(300.0, total.discount?.price?.price ?: 0.0, 0.01)
    }

    @Test
    fun unknownOrUnmetCodeIsAnError() {
        val app = launch()
        app.setQuantity(101, 1) // 590 ₽, below the code's 1500 ₽
        assertTrue(app.apply("NOSUCHCODE") is ViewState.ErrorState)
        assertTrue(app.apply("SUSHI300") is ViewState.ErrorState)
        assertEquals(590.0, app.vm<CartViewModel>().cartHolder.getCartData().cart.total.total.price, 0.01)
    }
}
