package com.telvavik.yakitoriya.ui.address.list

import android.graphics.Rect
import android.widget.TextView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: saved addresses by clicks: add two (the newest on top, also when the list opens again), one out of the delivery zones refused, edit one, delete one; the map left early; the profile under the list takes no taps. */
@RunWith(RobolectricTestRunner::class)
class AddressListTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun addEditAndDeleteAddresses() {
        val ui = AppSession.home()
        AppSession.signInByClicks(ui, "9000003050")
        val cardsRow = Rect().also { ui.withText("Мои карты")!!.getGlobalVisibleRect(it) }
        ui.clickText("Адреса")
        assertTrue(ui.waitText("У вас пока нет сохранённых адресов"))
        ui.tap(ui.activity.window.decorView, cardsRow.exactCenterX(), cardsRow.exactCenterY())
        assertTrue(ui.hasText("У вас пока нет сохранённых адресов"))

        // Left before the device's position comes: the late fix moves no map.
        ui.click("flipperListButton")
        ui.view("mapButton")
        ui.back()
        ui.location(55.7627, 37.6069)
        assertTrue(ui.hasText("У вас пока нет сохранённых адресов"))

        // The map takes the address of the device's position; the flat is required.
        openMapAt(ui, 55.7627, 37.6069, "Тверская улица, 12")
        ui.click("mapButton")
        assertFalse(ui.view("mapButton").isEnabled)
        save(ui, "12")
        assertTrue(ui.waitText("Москва, Тверская улица, 12, кв. 12"))

        openMapAt(ui, 55.7523, 37.588, "улица Новый Арбат, 15")
        ui.click("mapButton")
        save(ui, "7")
        assertTrue(ui.waitText("Москва, улица Новый Арбат, 15, кв. 7"))

        openMapAt(ui, 55.9825, 37.1526, "Зеленоград")
        ui.click("mapButton")
        save(ui, "3")
        assertTrue("no refusal:\n${ui.dump()}", ui.waitText("Адрес вне зоны доставки"))
        ui.clickText("ОК")
        ui.click("mapIcon")
        val rows = ui.all("swipeTitleText").map { (it as TextView).text.toString() }
        assertEquals(listOf("Москва, улица Новый Арбат, 15, кв. 7", "Москва, Тверская улица, 12, кв. 12"), rows)
        // Opened again, the list keeps the order it showed: the newest on top.
        ui.back()
        ui.clickText("Адреса")
        assertTrue(ui.waitText("Москва, Тверская улица, 12, кв. 12"))
        assertEquals(rows, ui.all("swipeTitleText").map { (it as TextView).text.toString() })

        ui.clickText("Москва, Тверская улица, 12, кв. 12")
        assertTrue(ui.waitText("Москва, Тверская улица, 12"))
        save(ui, "14")
        assertTrue(ui.waitText("Москва, Тверская улица, 12, кв. 14"))
        assertFalse(ui.hasText("кв. 12"))

        ui.swipeLeft("Москва, улица Новый Арбат, 15, кв. 7")
        ui.clickNear("Москва, улица Новый Арбат, 15, кв. 7", "swipeActionButton")
        assertTrue(TestBackend.runUntil { !ui.hasText("Новый Арбат") })
        assertTrue(ui.hasText("Москва, Тверская улица, 12, кв. 14"))
    }

    /** Add, then the device's position arrives and the map shows its address. */
    private fun openMapAt(ui: Ui, latitude: Double, longitude: Double, address: String) {
        ui.click("flipperListButton")
        ui.view("mapButton")
        ui.location(latitude, longitude)
        assertTrue("no address:\n${ui.dump()}", ui.waitText(address))
    }

    private fun save(ui: Ui, flat: String) {
        ui.type("coordinatorEditText5", flat)
        assertTrue(ui.view("mapButton").isEnabled)
        ui.click("mapButton")
    }
}
