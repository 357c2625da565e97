package com.telvavik.yakitoriya.ui.promo.detail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** J16: the promotions (the home slide strip), a promotion with its dishes and "show all", stories and the card and selection they lead to. */
@RunWith(RobolectricTestRunner::class)
class PromoTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun promotionsListAndPromotionWithItsDishes() {
        val ui = AppSession.home()

        // A promotions push ("action" without an id) leads from another tab to the promotions: the home slide strip.
        ui.click("tabSearch")
        push(ui, "action")
        assertTrue("no promotions:\n${ui.dump()}", ui.waitFor { ui.find("thirdList") } != null)

        ui.click("imageFirst")
        assertTrue(ui.waitText("Новые роллы"))
        assertTrue(ui.hasText("В меню появились новые роллы с угрём и креветкой."))
        assertTrue(ui.hasText("Блюда в акции"))
        assertTrue(Tiles.texts(ui.view("recyclerViewPromoProducts")).contains("Филадельфия"))

        ui.clickText("Показать все блюда")
        assertTrue(ui.waitText("Блюда акции"))
        assertTrue(ui.waitText("Унаги ролл"))
        assertTrue(ui.hasText("Калифорния"))
        // + on a dish not yet in the cart offers its options and adds it.
        Tiles.plus(ui, "Унаги ролл")
        assertTrue(ui.waitText("Выберите дополнения"))
        ui.clickText("Добавить в корзину")
        assertTrue(ui.waitFor { Tiles.count(ui, "Унаги ролл").takeIf { it == "1" } } != null)
    }

    @Test
    fun storyLeadsToItsSelection() {
        val ui = AppSession.home()
        val strip = ui.view("thirdList") as RecyclerView
        // The first slide is a story whose button opens its dish's card.
        ui.click(ui.waitFor { strip.findViewHolderForAdapterPosition(0)?.itemView }!!.findViewById<View>(R.id.shapeImage))
        ui.clickText("Попробовать")
        assertTrue(ui.dump(), ui.waitText("С этим блюдом заказывают"))
        ui.click("pagerSecondaryImage")
        // The last slide of the strip, scrolled into view, is a story whose button opens a selection.
        strip.scrollToPosition(3)
        ui.idle()
        val slide = ui.waitFor { strip.findViewHolderForAdapterPosition(3)?.itemView } ?: error("no slide")
        ui.click(slide.findViewById<View>(R.id.shapeImage))
        assertTrue(ui.waitText("К подборке"))

        ui.clickText("К подборке")
        assertTrue("no selection:\n${ui.dump()}", ui.waitText("Для компании"))
        assertTrue(ui.waitText("Филадельфия"))
        // Its large-image dish takes the grid's whole row, as in the catalog.
        val large = Tiles.tile(ui, "Филадельфия")
        assertTrue(large.width > (large.parent as View).width * 3 / 4)
        // The story under it is paused: its time runs out without closing the selection.
        ui.idle(3_000)
        assertTrue(ui.hasText("Для компании"))
        assertFalse(ui.hasText("К подборке"))
    }

    @Test
    fun promoCodePushShowsItsPromotionOrAnError() {
        val ui = AppSession.home()
        push(ui, "promocode", "FIRST10")
        assertTrue(ui.waitText("Скидка 10% на первый заказ"))
        assertTrue(ui.hasText("FIRST10"))
        assertFalse(ui.hasText("Блюда в акции"))

        ui.activity.onBackPressed()
        ui.idle(1_000)
        push(ui, "promocode", "NOSUCHCODE")
        assertTrue("no error:\n${ui.dump()}", ui.waitText("Промокод не найден"))
    }

    /** A tap on a push notification: the activity gets the push's intent. */
    private fun push(ui: Ui, type: String, promocode: String? = null) {
        val intent = Intent(ui.activity, MainActivity::class.java).putExtra("object_type", type).putExtra("promocode", promocode)
        ReflectionHelpers.callInstanceMethod<Any>(ui.activity, "onNewIntent", ClassParameter.from(Intent::class.java, intent))
        ui.idle(1_000)
    }
}
