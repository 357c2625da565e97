package com.telvavik.yakitoriya.ui.cart.promocode

import android.graphics.Rect
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J8 by clicks: the cart's promo code sheet; a code found, one not found, one under its minimum, an emptied field. */
@RunWith(RobolectricTestRunner::class)
class PromocodeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    private fun Ui.applyCode(code: String) {
        // The promo row is at the cart's end, below the spices: the user scrolls down to it.
        (view("recyclerView") as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        idle()
        click("summaryLabel1")
        type("formEditText", code)
        clickText("Применить промокод")
    }

    private fun Ui.cartWithRolls(): Ui = apply {
        Tiles.plus(this, "Филадельфия")
        clickText("Добавить в корзину")
        Tiles.awaitCartTab(this) { it == "590 ₽" } // the added roll is on the server before the cart tab asks for the cart
        click("tabCart")
        check(waitText("Ввести промокод")) { dump() }
    }

    @Test
    fun codeAppliedRejectedAndCleared() {
        val ui = AppSession.home().cartWithRolls()
        ui.applyCode("NOSUCHCODE")
        assertTrue(ui.dump(), ui.waitText("Промокод не найден"))
        ui.type("formEditText", "SUSHI300")
        ui.clickText("Применить промокод")
        assertTrue(ui.dump(), ui.waitText("Промокод действует при заказе от 1500 ₽"))
        ui.back()
        assertFalse("the keyboard stays over the cart", shadowOf(ui.activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        ui.clickNear("Филадельфия", "rightImage")
        assertTrue(ui.waitText("1\u00A0180 ₽"))
        ui.clickNear("Филадельфия", "rightImage")
        assertTrue(ui.waitText("1\u00A0770 ₽"))
        ui.applyCode("SUSHI300")
        assertTrue(ui.dump(), ui.waitText("Скидка"))
        assertEquals("SUSHI300", ui.text("summaryLabel1"))
        assertTrue(ui.hasText("300 ₽"))
        assertTrue(ui.waitText("1\u00A0470 ₽"))
        // One roll less breaks the code's minimum: the cart offers to drop the code and keeps its rolls.
        ui.clickNear("Филадельфия", "leftImage")
        assertTrue(ui.dump(), ui.waitText("Промокод действует при заказе от 1500 ₽"))
        ui.clickText("Удалить промокод")
        assertTrue(ui.dump(), ui.waitText("Ввести промокод"))
        assertEquals("1\u00A0770 ₽", (ui.near("Оформить заказ", "subtitleText") as TextView).text.toString())

        ui.applyCode("SUSHI300")
        assertTrue(ui.waitText("1\u00A0470 ₽"))
        ui.applyCode("")
        assertTrue(ui.dump(), ui.waitText("Ввести промокод"))
        assertFalse(ui.hasText("Скидка"))
        assertEquals("1\u00A0770 ₽", (ui.near("Оформить заказ", "subtitleText") as TextView).text.toString())
    }

    @Test
    fun giftCodeAddsItsDishAndGuestCodeAsksToSignIn() {
        val ui = AppSession.home().cartWithRolls()
        ui.clickNear("Филадельфия", "rightImage")
        assertTrue(ui.waitText("1\u00A0180 ₽"))
        ui.applyCode("PICKUP")
        assertTrue(ui.dump(), ui.waitText("Мисо-суп"))
        assertEquals("PICKUP", ui.text("summaryLabel1"))
        // The cart's lasting message leaves the tab bar to a finger.
        val tab = Rect().also { ui.view("tabCatalog").getGlobalVisibleRect(it) }
        ui.tap(ui.activity.window.decorView, tab.exactCenterX(), tab.exactCenterY())
        assertNull(ui.dump(), ui.find("stateViewFlipperCart"))
        ui.click("tabCart")

        // A code for signed-in users: the sheet offers to sign in; staying in the cart keeps the code there.
        ui.applyCode("FIRST10")
        assertTrue(ui.dump(), ui.waitText("Удалить промокод?"))
        ui.clickText("Оставить в корзине")
        assertEquals("PICKUP", ui.text("summaryLabel1"))
        assertTrue(ui.hasText("Мисо-суп"))

        // Backing out of the phone screen brings the sheet back; signing in from the offer applies the code in the cart.
        ui.applyCode("FIRST10")
        ui.clickText("Да")
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing }) // nothing over the phone screen
        ui.back()
        assertTrue(ui.dump(), ui.waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } } != null)
        ui.clickText("Применить промокод")
        ui.clickText("Да")
        AppSession.enterPhoneAndCode(ui, "9000002081")
        assertTrue(ui.dump(), ui.waitFor { ui.text("summaryLabel1").takeIf { it == "FIRST10" } } != null)
    }
}
