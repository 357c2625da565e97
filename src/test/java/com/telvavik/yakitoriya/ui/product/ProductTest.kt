package com.telvavik.yakitoriya.ui.product

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState
import state.ViewState

/** J5: a product card loads with its recommendations and "+" puts the product in the cart on the server. */
@RunWith(RobolectricTestRunner::class)
class ProductTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun productLoadsAndIsAddedToCart() {
        val product = AppSession.launch().viewModel<ProductViewModel>()
        product.loadProduct(201)
        assertTrue("no product", runUntil { product.details.value is ResultState.Success })
        val data = (product.details.value as ResultState.Success).data
        assertEquals("Суши с лососем", data.product.title)
        assertEquals(listOf(101, 602), data.recommendations.map { it.id })

        product.updateQuantity(201)
        assertTrue("cart not saved", runUntil { product.removeResultState.value is ViewState.Success })
        product.checkout()
        assertTrue(runUntil { product.checkoutState.value is ViewState.Success })
        assertEquals(1, product.cartHolder.findQuantity(201, null))
    }

    @Test
    fun unknownProductIsAnError() {
        val product = AppSession.launch().viewModel<ProductViewModel>()
        product.loadProduct(9999)
        assertTrue(runUntil { product.details.value is ResultState.Error })
    }
}
