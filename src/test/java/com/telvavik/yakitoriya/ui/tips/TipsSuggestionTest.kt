package com.telvavik.yakitoriya.ui.tips

import android.view.View
import android.webkit.WebView
import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.R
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
import org.robolectric.Shadows.shadowOf

/**
 * J15: once a delivery ordered by clicks is delivered, the next poll brings the tip suggestion
 * over the screen; "leave tips" opens the order, whose tips button opens the tips page.
 */
@RunWith(RobolectricTestRunner::class)
class TipsSuggestionTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Before fun clock() = RxClock.install()

    @After fun stopClock() = RxClock.uninstall()

    @Test
    fun deliveredOrderOffersTips() {
        val user = OrderSession("+79000019005", delivery = true)
        user.addProduct("Филадельфия")
        user.addProduct("Калифорния")
        val id = user.placeOrder()
        val ui = user.ui
        TestBackend.server.moveOrder(id, 3) // delivered
        RxClock.advance(68)

        assertTrue("no tip suggestion:\n${ui.dump()}", ui.waitText("Оставить чаевые за заказ"))
        assertTrue("another order named", ui.texts().any { it.startsWith("Оставить чаевые за заказ") && it.filter(Char::isDigit) == "$id" })
        // The active orders' poll has answered too (the home under the suggestion no longer shows the
        // order), as it has by the time a user has read the suggestion; the order's screen follows that list.
        assertTrue(runUntil { ui.activity.findViewById<View>(R.id.pagerLayout)?.isShown != true })
        ui.click("secondaryButton")
        assertEquals("Заказ № $id", ui.text("orderText2"))
        assertTrue(ui.waitText("Заказ доставлен"))
        ui.click("orderFooterButton")
        val page = ui.view("webView") as WebView
        assertEquals(TestBackend.server.baseUrl + "tips/$id", shadowOf(page).lastLoadedUrl)
    }
}
