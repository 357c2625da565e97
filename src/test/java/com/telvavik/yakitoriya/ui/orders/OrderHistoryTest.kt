package com.telvavik.yakitoriya.ui.orders

import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.RxClock
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J13: two orders placed by clicks show in Profile → Заказы once received; one is repeated into the
 * empty cart, the other added to it through the combine question, and one is kept at the delete
 * question once, then deleted from the history.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Before fun clock() = RxClock.install()

    @After fun stopClock() = RxClock.uninstall()

    @Test
    fun historyRepeatsAndDeletesOrders() {
        val user = OrderSession("+79000019003")
        user.addProduct("Калифорния")
        val first = user.placeOrder()
        user.addProduct("Филадельфия")
        val second = user.placeOrder()
        val ui = user.ui
        // Both orders are received; the next poll takes them off the active list.
        TestBackend.server.moveOrder(first, 3)
        TestBackend.server.moveOrder(second, 3)
        RxClock.advance(68)
        assertTrue("the home still lists active orders", runUntil { ui.find("pagerLayout") == null })

        openHistory(ui)
        assertTrue(ui.waitText("Заказ № $first"))
        assertTrue(ui.hasText("Заказ № $second"))
        assertEquals(2, ui.texts().count { it == "Заказ выдан" })

        ui.clickText("Заказ № $first")
        assertTrue(ui.waitText("Заказ выдан"))
        ui.click("orderSecondaryButton")
        assertTrue("the cart tab shows the repeated order", ui.waitText("Калифорния"))
        assertTrue(ui.waitText("1 позиция"))

        openHistory(ui)
        ui.clickText("Заказ № $second")
        ui.click("orderSecondaryButton")
        ui.clickText("Добавить к корзине")
        assertTrue(ui.waitText("2 позиции"))
        assertTrue(ui.hasText("Филадельфия") && ui.hasText("Калифорния"))

        openHistory(ui)
        ui.clickText("Заказ № $first")
        ui.click("orderIcon2")
        ui.clickText("Не удалять")
        ui.click("orderIcon2")
        assertTrue(ui.hasText("Удалить заказ из истории?"))
        ui.clickText("Удалить")
        assertTrue("the deleted order is still listed", runUntil { !ui.hasText("Заказ № $first") && ui.hasText("Заказ № $second") })
    }

    private fun openHistory(ui: Ui) {
        ui.click("tabProfile")
        ui.clickText("Заказы")
    }
}
