package com.telvavik.yakitoriya.ui.checkout

import android.view.View
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/** J9 by clicks: from the cart through sign-in to the checkout form, its summary, and the order on the home screen; required fields. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    /** A roll (and a beer, the age confirmed) added from the catalog, the cart's "Оформить заказ", sign-in on the phone and code screens. */
    private fun Ui.checkoutSignedIn(phone: String, withBeer: Boolean = false): Ui = apply {
        Tiles.plus(this, "Филадельфия")
        clickText("Добавить в корзину")
        if (withBeer) Tiles.plus(this, "Пиво светлое")
        // On the server before the cart tab asks for the cart: the tab shows the total with the 199 ₽ delivery.
        Tiles.awaitCartTab(this) { it.filter(Char::isDigit) == if (withBeer) "1079" else "789" }
        click("tabCart")
        if (withBeer) {
            check(waitText("18 лет")) { dump() }
            clickText("ОК")
        }
        check(waitText("Оформить заказ")) { dump() }
        clickText("Оформить заказ")
        AppSession.enterPhoneAndCode(this, phone)
        check(waitText("кв. 12")) { dump() }
    }

    /** The first ten-minute slot at least [minutes] from now, as "HH:mm". */
    private fun firstSlot(minutes: Long): String {
        val t = LocalDateTime.now().plusMinutes(minutes)
        val slot = t.truncatedTo(ChronoUnit.HOURS).plusMinutes(t.minute / 10 * 10L).let { if (it < t) it.plusMinutes(10) else it }
        return "%02d:%02d".format(slot.hour, slot.minute)
    }

    @Test
    fun pickupOrderAtTimeByClicks() {
        val ui = AppSession.deliveryHome().checkoutSignedIn("+79000002001", withBeer = true)
        // Name and e-mail typed first; leaving the e-mail field saves them to the profile.
        ui.focus("checkoutGiftInput")
        ui.type("checkoutGiftInput", "Иван")
        ui.focus("checkoutEmailInput")
        ui.type("checkoutEmailInput", "ivan@example.com")
        ui.focus("checkoutGiftInput")
        ui.idle(1_500)
        assertFalse(ui.dump(), ui.hasText("Некорректный номер телефона"))
        // The address section: pickup from a restaurant instead of delivery, chosen in the list, then on the map.
        ui.click("checkoutSectionOne")
        ui.clickText("Самовывоз")
        ui.clickText("Ресторан на Новом Арбате")
        ui.clickText("Выбрать")
        assertTrue(ui.dump(), ui.waitFor { ui.text("checkoutDetailText").takeIf { it == "улица Новый Арбат, 15" } } != null)
        ui.click("checkoutSectionOne")
        ui.clickText("Выбрать ресторан")
        ui.click("goPage")
        assertTrue(ui.dump(), ui.waitFor { ui.text("checkoutDetailText").takeIf { it == "Тверская улица, 12" } } != null)
        // The restaurant's settings come back before the time is chosen: its 20 minutes show.
        assertTrue(ui.dump(), ui.waitFor { ui.text("checkoutDeliveryText").takeIf { "20 мин" in it } } != null)
        // A time: the wheels open on the first free slot, the restaurant's 20 minutes from now.
        val slot = firstSlot(20)
        ui.click("checkoutSectionTwo")
        ui.clickText("Ко времени")
        ui.clickText("Готово")
        val shown = ui.waitFor { ui.text("checkoutDeliveryText").takeUnless { it.startsWith("Как можно скорее") } }
        assertTrue(ui.dump(), shown != null && (shown.endsWith(slot) || shown.endsWith(firstSlot(20))))
        assertNull(ui.dump(), ui.find("checkoutAddressInput")) // a pickup asks for no flat
        // Every payment on the sheet can be chosen.
        ui.click("checkoutSectionThree")
        assertTrue(ui.waitText("Картой онлайн"))
        assertFalse(ui.hasText("Недоступно"))
        ui.clickText("Картой при получении")

        ui.clickText("Оформить заказ")
        assertTrue(ui.dump(), ui.waitText("Адрес ресторана"))
        assertTrue(ui.hasText("1 х 590 ₽"))
        // The beer stays after the settings changed on the form.
        assertTrue(ui.dump(), ui.hasText("1 х 290 ₽"))
        assertTrue(ui.waitText("Картой при получении"))
        ui.clickText("Оформить заказ")
        assertTrue(ui.dump(), ui.waitText("Заказ №", 15_000))
        ui.click("tabCart")
        assertTrue(ui.waitText("Корзина пуста"))
    }

    @Test
    fun deliveryOrderNeedsFieldsAndMinimum() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        var ui = AppSession.deliveryHome(controller).checkoutSignedIn("+79000002002")
        // The time sheet outlives the activity's recreation, as on a turn of the phone.
        ui.click("checkoutSectionTwo")
        controller.recreate()
        ui = Ui(controller.get())
        ui.clickText("Как можно скорее")
        // The flat given on the delivery screen is filled in; a new address brings its own.
        assertEquals("12", ui.text("checkoutAddressInput"))
        // The address chosen before signing in is listed, then another one added.
        ui.click("checkoutSectionOne")
        val inUse = ArrayList<View>().apply { ui.row("tabbedRecyclerView", 1).findViewsWithText(this, "кв. 12", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(ui.dump(), inUse.isNotEmpty())
        ui.click(ui.row("tabbedRecyclerView", 0))
        ui.click("coordinatorEditText1")
        ui.type("searchField", "Большая Никитская улица, 22")
        ui.click(ui.rowWith("itemsList", "Большая Никитская улица, 22"))
        ui.idle(7_000) // half a minute on the map's clock: the device gives up on a fresh position meanwhile
        ui.type("coordinatorEditText5", "3")
        ui.click("mapButton") // the first tap opens the sheet with the address's details
        ui.click("mapButton")
        assertTrue(ui.dump(), ui.waitText("кв. 3"))
        assertEquals("3", ui.text("checkoutAddressInput"))
        // Name, e-mail and flat left empty: their underlines show and no summary opens.
        ui.type("checkoutAddressInput", "")
        ui.clickText("Оформить заказ")
        assertNotNull(ui.find("checkoutDividerThree"))
        assertNotNull(ui.find("checkoutDividerOne"))
        assertNotNull(ui.find("checkoutDividerTwo"))
        assertFalse(ui.hasText("Адрес доставки"))

        // A malformed e-mail still stops it.
        ui.type("checkoutGiftInput", "Мария")
        ui.type("checkoutAddressInput", "12")
        assertNull(ui.find("checkoutDividerTwo"))
        ui.type("checkoutEmailInput", "maria@")
        ui.clickText("Оформить заказ")
        assertFalse(ui.hasText("Адрес доставки"))

        ui.type("checkoutEmailInput", "maria@example.com")
        ui.clickText("Оформить заказ")
        assertTrue(ui.dump(), ui.waitText("Адрес доставки"))

        // Back on the form, the flat typed last, with the field still focused, goes with the order.
        ui.back()
        ui.focus("checkoutAddressInput")
        ui.type("checkoutAddressInput", "7")
        ui.clickText("Оформить заказ")
        assertTrue(ui.dump(), ui.waitText("1 х 590 ₽"))
        assertTrue(ui.hasText("кв. 7"))
        // The roll and the delivery reach the 700 ₽ minimum the cart counts.
        ui.clickText("Оформить заказ")
        assertTrue(ui.dump(), ui.waitText("Заказ №", 15_000))

        // Under the minimum, the cart tells how much is missing and offers no checkout.
        val before = Tiles.cartTab(ui)
        Tiles.plus(ui, "Суши с лососем")
        Tiles.awaitCartTab(ui) { it != before && "₽" in it }
        ui.click("tabCart")
        assertTrue(ui.dump(), ui.waitFor { ui.find("minDeliveryView")?.takeIf { it.isShown } } != null)
        assertEquals("До минимальной суммы доставки не хватает 321 ₽", ui.text("minDeliveryView"))
        assertFalse(ui.view("cartActionButton").isEnabled)
    }
}
