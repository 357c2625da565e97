package com.telvavik.yakitoriya.ui.address.detail

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.catalog.Tiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: where the order is received, delivery to a typed address or pickup, shows in the home address bar. */
@RunWith(RobolectricTestRunner::class)
class AddressDetailTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun typedAddressIsValidatedForDelivery() {
        val ui = firstRunDeliveryTab()
        chooseAddress(ui, "Зеленоград, корпус 1106")
        ui.click("mapButton")
        assertTrue("no refusal:\n${ui.dump()}", ui.waitText("Мы пока не доставляем в этот район"))
        ui.clickText("ОК")

        chooseAddress(ui, "Тверская улица, 12")
        ui.type("coordinatorEditText5", "5")
        ui.click("mapButton")
        assertTrue("no home:\n${ui.dump()}", ui.waitText("Москва, Тверская улица, 12", 15_000))
        assertEquals("Доставка", ui.text("headerSubtitle"))
    }

    @Test
    fun pickupRestaurantShowsInAddressBar() {
        val ui = AppSession.home()
        assertEquals("Тверская улица, 12", ui.text("headerTitle"))
        assertEquals("Самовывоз", ui.text("headerSubtitle"))
        // With a roll in the cart, an address in another city warns that the cart will be emptied.
        Tiles.plus(ui, "Филадельфия")
        ui.clickText("Добавить в корзину")
        Tiles.awaitCartTab(ui) { "₽" in it }
        ui.clickText("Тверская улица, 12")
        ui.clickText("Доставка")
        chooseAddress(ui, "Невский проспект, 40")
        ui.click("mapButton")
        assertTrue(ui.dump(), ui.waitText("Адрес находится в городе Санкт-Петербург. При смене города корзина очистится. Продолжить?"))
    }

    private fun firstRunDeliveryTab(): Ui {
        val ui = AppSession.cityTaken()
        assertTrue(ui.waitText("Доставить сюда"))
        assertFalse(ui.dump(), ui.waitText("Санкт-Петербург", 2_000)) // no address from far away in the field
        return ui
    }

    /** Taps the address field (nothing loads yet), types the address and takes the suggestion that shows it. */
    private fun chooseAddress(ui: Ui, address: String) {
        ui.click("coordinatorEditText1")
        ui.idle(1_000)
        assertTrue("loading before anything is typed:\n${ui.dump()}", ui.find("animationViewProgress") == null)
        ui.type("searchField", address)
        ui.click(ui.rowWith("itemsList", address))
        assertTrue(ui.waitText("Доставить сюда"))
    }
}
