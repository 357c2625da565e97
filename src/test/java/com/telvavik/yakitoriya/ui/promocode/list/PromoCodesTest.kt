package com.telvavik.yakitoriya.ui.promocode.list

import android.view.View
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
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
        val ui = AppSession.home()
        AppSession.signInByClicks(ui, "9000016017")
        // The Profile tab counts the personal promo codes.
        val row = generateSequence(ui.withText("Промокоды") as View) { it.parent as? View }.first { it.isClickable }
        assertTrue(Tiles.texts(row).containsAll(listOf("2", "Промокоды")))

        ui.click(row)
        assertTrue(ui.waitText("FIRST10"))
        assertTrue(ui.hasText("Скидка 10% на первый заказ"))
        assertTrue(ui.hasText("SUSHI300"))
        assertTrue(ui.hasText("300 ₽ на заказ от 1500 ₽"))
    }
}
