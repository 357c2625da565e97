package com.telvavik.yakitoriya.ui.main

import app.payment.state.SplashFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1: a first start goes from the splash, onboarding, the city list and the delivery/pickup screen to the home catalog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun firstStartReachesHomeCatalogByClicks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ui = Ui(activity)
        assertTrue(activity.supportFragmentManager.fragments.any { it is SplashFragment })
        AppSession.allowLocationWhenAsked(ui)
        assertTrue("no onboarding:\n${ui.dump()}", ui.waitText("В каталоге более 100 блюд", 15_000))
        ui.click("pagerActionButton")

        // The city list waits for the device's position to offer the nearest city.
        ui.location(55.75, 37.61)
        assertTrue(ui.waitText("Санкт-Петербург"))
        assertTrue(ui.waitText("Выбрать город Москва?"))
        ui.clickText("Выбрать")

        assertTrue(ui.waitText("Самовывоз"))
        ui.clickText("Самовывоз")
        assertTrue(ui.waitText("Пушкинская"))
        ui.click("goPage")

        AppSession.catalogShown(ui)
        // A tour lies over the home on the first start until it is skipped.
        ui.click("splashButton")
        assertNull(ui.find("splashButton"))
        assertTrue(ui.hasText("Роллы"))
        val menu = (ui.view("bottomNavigation") as BottomNavigationView).menu
        val tabs = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertEquals(listOf("Меню", "Поиск", "Корзина", "Профиль"), tabs)
    }
}
