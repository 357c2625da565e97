package com.telvavik.yakitoriya.ui.product

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.ui.catalog.Tiles.card
import com.telvavik.yakitoriya.ui.catalog.Tiles.cardText
import com.telvavik.yakitoriya.ui.catalog.Tiles.cartTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5: product cards from the grid show the product; the card's cart button adds it, through the options sheet when it has options. */
@RunWith(RobolectricTestRunner::class)
class ProductTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun cardsShowProductsAndAddThemToCart() {
        val ui = AppSession.home()
        Tiles.open(ui, "Суши с лососем")
        assertTrue(ui.waitFor { cardText(ui, R.id.oldPriceText).takeIf { it == "Суши с лососем" } } != null)
        assertEquals("Две штуки нигири с лососем", cardText(ui, R.id.priceText))
        assertEquals("110 ккал · 60 г", cardText(ui, R.id.detailTitle))
        assertEquals("180 ₽", cardText(ui, R.id.detailSubtitle))
        assertEquals("С этим блюдом заказывают", cardText(ui, R.id.description))
        assertTrue(Tiles.texts(card(ui).findViewById(R.id.recommendations)).contains("Филадельфия"))
        // The info icon by the title opens the nutrition sheet with the composition.
        ui.click(card(ui).findViewById<View>(R.id.detailImage))
        assertTrue(ui.dump(), ui.waitText("Рис, лосось"))
        ui.back()

        // The large button reads "В корзину" until the product is in the cart, then its count and sum.
        val button = card(ui).findViewById<View>(R.id.largeCartButton)
        assertEquals(listOf("В корзину", "+"), Tiles.texts(button))
        ui.click(button.findViewById<View>(R.id.titleText).parent as View)
        assertTrue(ui.waitFor { buttonTexts(ui).takeIf { "180" in it && "1" in it && "В корзину" !in it } } != null)

        // A swipe shows the next product of the grid on the next card.
        (ui.view("pager") as ViewPager2).currentItem += 1
        assertTrue(ui.waitFor { cardText(ui, R.id.oldPriceText).takeIf { it == "Суши с угрём" } } != null)
        assertTrue("В корзину" in buttonTexts(ui))

        // Philadelphia has options: its card's button opens the options sheet.
        ui.click("pagerSecondaryImage")
        Tiles.open(ui, "Филадельфия")
        assertTrue(ui.waitFor { cardText(ui, R.id.oldPriceText).takeIf { it == "Филадельфия" } } != null)
        ui.click(card(ui).findViewById<View>(R.id.titleText).parent as View)
        assertTrue(ui.waitText("Добавки (от 0 до 3)"))

        // Up to 3 options in the group: a fourth one is refused.
        plus(ui, "Сливочный сыр")
        plus(ui, "Сливочный сыр")
        plus(ui, "Авокадо")
        plus(ui, "Икра тобико")
        assertTrue(ui.hasText("Выбрано: 3"))
        assertTrue(ui.hasText("Итого: 780 ₽"))
        ui.clickText("Добавить в корзину")
        assertTrue(ui.waitFor { buttonTexts(ui).takeIf { "590" in it && "1" in it } } != null)
        // Closed, the card leaves the home screen, whose cart tab shows both products' total.
        ui.click("pagerSecondaryImage")
        assertTrue(ui.waitFor { cartTab(ui).takeIf { it == "960 ₽" } } != null)
    }

    private fun buttonTexts(ui: com.telvavik.yakitoriya.Ui) = Tiles.texts(card(ui).findViewById(R.id.largeCartButton))

    private fun plus(ui: com.telvavik.yakitoriya.Ui, option: String) {
        ui.clickNear(option, "plus_button")
    }
}
