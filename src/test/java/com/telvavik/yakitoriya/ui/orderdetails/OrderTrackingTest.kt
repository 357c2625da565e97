package com.telvavik.yakitoriya.ui.orderdetails

import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.RxClock
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12: the order placed by clicks opens from the home pager; its details follow the status as the orders are polled. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Before fun clock() = RxClock.install()

    @After fun stopClock() = RxClock.uninstall()

    @Test
    fun detailsFollowTheOrderStatus() {
        val user = OrderSession("+79000019001")
        user.addProduct("Калифорния")
        val id = user.placeOrder()
        val ui = user.ui
        assertTrue(ui.hasText("Заказ принят"))

        ui.clickText("Заказ № $id")
        assertEquals("Заказ № $id", ui.text("orderText2"))
        assertTrue(ui.waitText("Калифорния"))
        assertTrue("a row shows the quantity and the line's sum", ui.hasText("1 шт., 490 ₽"))
        assertEquals("Заказ принят", ui.text("orderText3"))

        // The order moves on; the app learns of it at its next poll.
        TestBackend.server.moveOrder(id)
        RxClock.advance(68)
        assertTrue(runUntil(5_000) { ui.text("orderText3") != "Заказ принят" })
    }
}
