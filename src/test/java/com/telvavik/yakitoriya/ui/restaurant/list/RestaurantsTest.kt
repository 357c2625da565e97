package com.telvavik.yakitoriya.ui.restaurant.list

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: restaurants from the profile tab by clicks: the map's carousel, the list, a restaurant's page, its photos, call and route. */
@RunWith(RobolectricTestRunner::class)
class RestaurantsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun mapListDetailCallAndRoute() {
        val ui = AppSession.home()
        ui.click("tabProfile")
        // A map left before the device's position comes is not moved by it.
        ui.clickText("Рестораны")
        ui.view("menuMap")
        ui.back()
        ui.clickText("Рестораны")
        ui.view("menuMap")
        ui.location(55.75, 37.61)
        // Browsing shows every restaurant, also one that takes no orders; there is nothing to choose.
        assertTrue("no carousel:\n${ui.dump()}", ui.waitText("Сокольники"))
        assertNull(ui.find("goPage"))

        ui.click("menuMapListImg")
        assertTrue(ui.waitText("Арбатская"))
        ui.clickText("Пушкинская")
        ui.view("mapList")
        ui.clickText("Пушкинская")

        assertTrue("no restaurant page:\n${ui.dump()}", ui.waitText("Тверская улица, 12"))
        assertTrue(ui.hasText("Wi-Fi"))
        // Its two photos page on endlessly: the next one, then the first again on its real page.
        val pager = ui.seen(ui.view("pager")) as ViewPager
        for (expected in listOf(2, 1)) {
            pager.setCurrentItem(pager.currentItem + 1, true)
            repeat(20) { pager.computeScroll(); ui.idle(50) }
            assertEquals(expected, pager.currentItem)
        }
        ui.click("ratingText")
        val call = shadowOf(ui.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+74950000101", call.data.toString())
        ui.click("closeImage")
        assertEquals("geo:0,0?q=55.7622,37.6074", shadowOf(ui.activity).nextStartedActivity.data.toString())
    }

    @Test
    fun pickupOffersOnlyRestaurantsTakingOrders() {
        val ui = AppSession.cityTaken()
        ui.clickText("Самовывоз")
        assertTrue(ui.waitText("Пушкинская"))
        assertTrue(ui.hasText("Арбатская"))
        assertFalse(ui.hasText("Сокольники"))
        assertEquals("Выбрать ресторан", ui.text("goPage"))
    }
}
