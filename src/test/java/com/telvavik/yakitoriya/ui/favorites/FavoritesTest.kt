package com.telvavik.yakitoriya.ui.favorites

import android.widget.ImageView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.ui.catalog.Tiles.cardText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: the heart on two product cards adds them to the favourites, which the Profile tab lists; the heart again takes one out. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun heartsFillTheFavouritesListAndEmptyIt() {
        val ui = AppSession.home()
        heart(ui, "Суши с лососем", on = true)
        heart(ui, "Калифорния", on = true)

        ui.click("tabProfile")
        ui.clickText("Избранное")
        assertTrue("no favourites:\n${ui.dump()}", ui.waitText("Суши с лососем"))
        assertTrue(ui.hasText("Калифорния"))
        assertFalse(ui.hasText("Филадельфия"))

        // From the list, the card of one favourite and its heart again: the list reloads without it.
        heart(ui, "Калифорния", on = false)
        assertTrue(ui.waitFor { if (ui.hasText("Калифорния")) null else true } != null)
        assertTrue(ui.hasText("Суши с лососем"))
    }

    /** Opens the product's card from its tile, taps the heart, waits until the heart shows the new state and closes the card. */
    private fun heart(ui: Ui, title: String, on: Boolean) {
        Tiles.open(ui, title)
        assertTrue(ui.waitFor { cardText(ui, R.id.oldPriceText).takeIf { it == title } } != null)
        assertTrue(ui.waitFor { heartShown(ui).takeIf { it == !on } } != null)
        ui.click("pagerPrimaryImage")
        assertTrue("heart not changed", ui.waitFor { heartShown(ui).takeIf { it == on } } != null)
        ui.click("pagerSecondaryImage")
        ui.idle(1_000)
    }

    private fun heartShown(ui: Ui): Boolean =
        shadowOf((ui.view("pagerPrimaryImage") as ImageView).drawable).createdFromResId == R.drawable.favorite_active
}
