package com.telvavik.yakitoriya.ui.catalog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.ui.catalog.Tiles.cartTab
import com.telvavik.yakitoriya.ui.catalog.Tiles.count
import com.telvavik.yakitoriya.ui.catalog.Tiles.minus
import com.telvavik.yakitoriya.ui.catalog.Tiles.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the home catalog by clicks: the category menu and strip move the grid, tiles add and remove, a tile with options opens the options sheet. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun categoriesTilesAndOptionsByClicks() {
        val ui = AppSession.home()
        assertTrue(ui.hasText("Роллы"))

        // The full-screen category menu opens from a tap on the panel's handle above the grid and moves the grid to the chosen category.
        ui.tap(ui.view("contentLayout"), y = 20f)
        // Back closes only the menu; Back on another tab returns to the catalog.
        ui.back()
        assertFalse(ui.activity.isFinishing)
        ui.click("tabSearch")
        ui.back()
        assertFalse(ui.activity.isFinishing)
        assertTrue(ui.find("searchInput") == null)
        ui.tap(ui.view("contentLayout"), y = 20f)
        ui.clickText("Соусы и добавки")
        assertTrue("grid not moved:\n${ui.dump()}", ui.waitText("Маринованный имбирь"))
        assertFalse(ui.hasText("Филадельфия"))

        // The category strip, scrolled to its chip, does the same.
        chip(ui, 1, "Суши")
        assertTrue(ui.waitText("Суши с лососем"))
        assertFalse(ui.hasText("Маринованный имбирь"))

        // + and − on a tile without options change the cart; the cart tab shows its total.
        plus(ui, "Суши с лососем")
        assertTrue(ui.waitFor { cartTab(ui).takeIf { it == "180 ₽" } } != null)
        plus(ui, "Суши с лососем")
        assertTrue(ui.waitFor { cartTab(ui).takeIf { it == "360 ₽" } } != null)
        assertEquals("2", count(ui, "Суши с лососем"))
        minus(ui, "Суши с лососем")
        assertTrue(ui.waitFor { cartTab(ui).takeIf { it == "180 ₽" } } != null)
        assertEquals("1", count(ui, "Суши с лососем"))

        // A tile with options opens the options sheet; the chosen option goes into the cart with it.
        chip(ui, 0, "Роллы")
        plus(ui, "Калифорния")
        assertTrue(ui.waitText("Выберите дополнения"))
        assertTrue(ui.hasText("Добавки (от 0 до 3)"))
        ui.clickNear("Авокадо", "plus_button")
        assertTrue(ui.hasText("Итого: 560 ₽"))
        ui.clickText("Добавить в корзину")
        assertTrue(ui.waitFor { cartTab(ui).takeIf { it == "740 ₽" } } != null)
        assertEquals("1", count(ui, "Калифорния"))
    }

    /** Scrolls the category strip to this chip and taps it. */
    private fun chip(ui: Ui, position: Int, title: String) {
        val strip = ui.view("secondList") as RecyclerView
        strip.scrollToPosition(position)
        ui.idle()
        val chip = ui.waitFor { strip.findViewHolderForAdapterPosition(position)?.itemView } ?: error("no chip $title")
        assertEquals(title, Tiles.texts(chip).first())
        ui.click(chip)
        ui.idle(1_000)
    }
}
