package com.telvavik.yakitoriya.ui.cart

import com.telvavik.yakitoriya.ui.catalog.Tiles
import android.widget.TextView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7 by clicks: two products added from the catalog, one quantity raised and lowered, a line removed, a spice added, the cart cleared. */
@RunWith(RobolectricTestRunner::class)
class CartEditTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun editCartByClicks() {
        val ui = AppSession.home()
        Tiles.plus(ui, "Филадельфия")
        ui.clickText("Добавить в корзину")
        Tiles.plus(ui, "Суши с лососем")
        Tiles.awaitCartTab(ui) { it == "770 ₽" } // the changes are on the server before the cart tab asks for the cart
        ui.click("tabCart")
        assertTrue(ui.dump(), ui.waitText("2 позиции"))
        assertTrue(ui.waitText("770 ₽"))

        ui.clickNear("Филадельфия", "rightImage")
        assertTrue(ui.dump(), ui.waitText("1\u00A0360 ₽"))
        assertEquals("2", (ui.near("Филадельфия", "firstText") as TextView).text.toString())

        ui.swipeLeft("Суши с лососем")
        ui.clickNear("Суши с лососем", "closeButton")
        assertTrue(ui.dump(), ui.waitText("1 позиция"))
        assertTrue(ui.waitText("1\u00A0180 ₽"))

        ui.clickNear("Филадельфия", "leftImage")
        // The checkout button shows the total once the change is on the server.
        assertTrue(ui.dump(), ui.waitFor { (ui.near("Оформить заказ", "subtitleText") as TextView).text.takeIf { it == "590 ₽" } } != null)

        // The spices offered with the order: one is added by its own button and counts in the total.
        val soySauce = ui.near("Соевый соус", "cartButton")
        ui.tap(soySauce, soySauce.width * 0.9f)
        assertTrue(ui.dump(), ui.waitFor { (ui.near("Оформить заказ", "subtitleText") as TextView).text.takeIf { it == "620 ₽" } } != null)

        ui.click("clearCartButton")
        assertTrue(ui.waitText("Очистить корзину?"))
        ui.clickText("Очистить")
        assertTrue(ui.dump(), ui.waitText("Корзина пуста"))
    }
}
