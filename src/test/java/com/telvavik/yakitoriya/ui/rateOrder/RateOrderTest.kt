package com.telvavik.yakitoriya.ui.rateOrder

import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J14: the rate-order push opens the rating screen; stars, a checkbox and a comment are sent. Sent
 * before the order is received it is refused and "Повторить" sends it again; a second rating is
 * refused with its message.
 */
@RunWith(RobolectricTestRunner::class)
class RateOrderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun orderIsRatedOnce() {
        val user = OrderSession("+79000019004")
        user.addProduct("Калифорния")
        val id = user.placeOrder()
        val ui = user.ui
        openRating(user, id)
        assertFalse("submit is enabled with no star", ui.view("actionButton").isEnabled)
        ui.click("image3")
        ui.clickText("Что не так с блюдами?")
        ui.type("searchInput", "Роллы остыли")
        ui.click("actionButton")
        assertTrue(ui.waitText("Оценить можно только полученный заказ"))

        TestBackend.server.moveOrder(id, 3) // received
        ui.clickText("Повторить")
        assertTrue(ui.waitText("Спасибо за оценку!"))
        assertTrue("the rating screen stays", ui.waitFor { ui.find("tabCatalog") } != null)

        openRating(user, id)
        ui.click("image6")
        ui.click("actionButton")
        assertTrue(ui.waitText("Заказ уже оценён"))
    }

    private fun openRating(user: OrderSession, id: Int) {
        user.push("title" to "Оцените заказ", "text" to "Как вам заказ № $id?", "object_type" to "rate_order", "object_id" to "$id")
        user.tap(user.notifications().last())
        user.ui.view("actionButton")
    }
}
