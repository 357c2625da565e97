package app.repository

import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.cart.CartViewModel
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.launch
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.vm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J31: quick cart changes show at once, go to the server one by one, and the server cart ends up the same. */
@RunWith(RobolectricTestRunner::class)
class CartSyncTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun queuedChangesShowAtOnceThenSync() {
        val cart = launch().vm<CartViewModel>()
        val store = cart.cartHolder
        repeat(3) { cart.addProduct(101) }
        cart.setProductQuantity(501, 2, null)
        assertEquals(3 to 2, store.findQuantity(101, null) to store.findQuantity(501, null))
        assertTrue(store.getCartData().requestsInProgress)
        assertEquals(setOf(101, 501), store.getCartData().productIdsInProgress)

        assertTrue(runUntil { !store.getCartData().requestsInProgress && store.getCartData().productIdsInProgress.isEmpty() })
        cart.checkout() // fetches the server's cart
        assertTrue(runUntil { cart.checkoutState.value is ViewState.Success })
        assertEquals(mapOf(101 to 3, 501 to 2), store.getCartData().cart.items.associate { it.productId to it.quantity })
        assertEquals(1770.0 + 300.0, store.getCartData().cart.total.total.price, 0.01)
    }
}
