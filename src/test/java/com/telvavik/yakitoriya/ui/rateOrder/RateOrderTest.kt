package com.telvavik.yakitoriya.ui.rateOrder

import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J14: a received order takes one rating; an order not yet received, a rating out of 1..5 and a second rating are refused. */
@RunWith(RobolectricTestRunner::class)
class RateOrderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun receivedOrderIsRated() {
        val user = SignedInOrders("+79000004021")
        val id = user.placeOrder(delivery = false)
        runUntil(6_500) { false }
        val vm = user.viewModels[RateOrderViewModel::class.java]
        vm.submitRating(id, 5, "Вкусно", listOf("bad_delivery"))
        assertTrue(runUntil { vm.result.value != null })
        assertEquals(id, vm.result.value!!.order!!.id)
    }

    @Test
    fun earlyWrongAndRepeatedRatingsAreRefused() {
        val user = SignedInOrders("+79000004022")
        val id = user.placeOrder(delivery = false)
        val vm = user.viewModels[RateOrderViewModel::class.java]
        fun refused(rate: Int): Boolean {
            vm.error.value = null
            vm.submitRating(id, rate, "", emptyList())
            runUntil { vm.error.value is ViewState.ErrorState }
            return vm.error.value is ViewState.ErrorState
        }
        assertTrue("rated before it was received", refused(4))
        runUntil(6_500) { false }
        assertTrue("rating 6 accepted", refused(6))
        vm.submitRating(id, 4, "", emptyList())
        assertTrue(runUntil { vm.result.value != null })
        assertTrue("rated twice", refused(3))
    }
}
