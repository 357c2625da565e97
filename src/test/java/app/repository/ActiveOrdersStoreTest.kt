package app.repository

import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.main.MainViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the active-orders feed of the home pager shows orders in progress and leaves out unpaid ones. */
@RunWith(RobolectricTestRunner::class)
class ActiveOrdersStoreTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun homeFeedShowsOrdersInProgressOnly() {
        val user = SignedInOrders("+79000004041")
        val cooking = user.placeOrder()
        val unpaid = user.placeOrder(payment = "card")
        val feed = user.viewModels[MainViewModel::class.java].activeOrders
        feed.observeForever { }
        feed.fetchOrdersOnce()
        assertTrue(runUntil { feed.value.orEmpty().any { it.id == cooking } })
        assertFalse(feed.value!!.any { it.id == unpaid })
    }
}
