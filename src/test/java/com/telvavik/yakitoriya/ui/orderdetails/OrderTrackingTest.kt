package com.telvavik.yakitoriya.ui.orderdetails

import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J12: order details load an active order and follow its status until it is delivered. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun detailsFollowTheOrderToDelivery() {
        val user = SignedInOrders("+79000004001")
        val id = user.placeOrder()
        val vm = user.viewModels[OrderDetailsViewModel::class.java]
        fun loaded(): Order? = (vm.orderUpdates.value as? ResultState.Success)?.data?.takeIf { it.id == id }

        vm.refreshOrder(id)
        assertTrue(runUntil { loaded() != null })
        assertNotEquals(OrderStatus.COMPLETED, loaded()!!.status)
        assertEquals(listOf(101), loaded()!!.products.map { it.productId })

        vm.loadRestaurantAlerts(loaded()!!.restaurant!!.id)
        assertTrue(runUntil { vm.restaurantAlerts.value is ResultState.Success })

        runUntil(6_500) { false }
        vm.refreshOrder(id)
        val delivered = runUntil { loaded()?.status == OrderStatus.COMPLETED }
        assertTrue("status stays ${loaded()?.status}", delivered)
    }
}
