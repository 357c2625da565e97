package com.telvavik.yakitoriya.ui.checkout.payment

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11 by clicks: an order paid by card online goes through the bank's page back to the home screen; a refused or left payment shows the failure. */
@RunWith(RobolectricTestRunner::class)
class OnlinePaymentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun paidOnTheBankPage() {
        val ui = AppSession.home()
        AppSession.placeOrder(ui, "+79000002011", "Картой онлайн")
        assertNotNull(ui.dump(), ui.find("webView"))
        ui.tapLink("webView", "Оплатить")
        // Only a paid order is among the active orders on the home screen.
        assertTrue(ui.dump(), ui.waitText("Заказ №", 15_000))
    }

    @Test
    fun refusedPaymentShowsFailure() {
        val ui = AppSession.home()
        AppSession.placeOrder(ui, "+79000002012", "Картой онлайн")
        ui.tapLink("webView", "Отказаться")
        assertTrue(ui.dump(), ui.waitText("Не удалось оплатить заказ", 15_000))
        assertNull(ui.find("pagerLayout"))
    }

    @Test
    fun leavingTheBankPageShowsFailure() {
        val ui = AppSession.home()
        AppSession.placeOrder(ui, "+79000002013", "Картой онлайн")
        ui.back()
        assertTrue(ui.dump(), ui.waitText("Не удалось оплатить заказ", 15_000))
    }
}
