package com.telvavik.yakitoriya.ui.promocode.list

import android.view.KeyEvent
import android.view.View
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.catalog.Tiles
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17: signed in through the phone and code screens, the Profile tab counts the personal promo codes and lists them. */
@RunWith(RobolectricTestRunner::class)
class PromoCodesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun personalCodesAfterSignInByClicks() {
        val ui = Tiles.home()
        ui.click("tabProfile")
        ui.click("filterRow")
        ui.type("formEditText", "9000016017")
        ui.click("formButton")
        assertTrue(ui.waitText("Введите код из СМС"))
        // The keyboard types the code the stand-in "sent" into the code field, digit by digit.
        val codeView = ui.view("codeView")
        for (digit in TestBackend.server.lastCode("+79000016017")!!) {
            Thread.sleep(60)
            codeView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')))
        }
        assertTrue(runUntil { ui.find("codeView") == null })

        // Back on the Profile tab (opened again), the promo codes row shows the count of personal codes.
        ui.click("tabCatalog")
        ui.click("tabProfile")
        assertTrue(ui.waitText("+79000016017"))
        val row = ui.withText("Промокоды")!!.parent as View
        assertTrue(Tiles.texts(row).containsAll(listOf("2", "Промокоды")))

        row.performClick()
        assertTrue(ui.waitText("FIRST10"))
        assertTrue(ui.hasText("Скидка 10% на первый заказ"))
        assertTrue(ui.hasText("SUSHI300"))
        assertTrue(ui.hasText("300 ₽ на заказ от 1500 ₽"))
    }
}
