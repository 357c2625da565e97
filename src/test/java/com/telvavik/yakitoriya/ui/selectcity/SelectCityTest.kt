/*
 * Drives the city choice through MainActivity under Robolectric, against the backend started once
 * for the class. The first test takes the first-run path: it declines the city offered for the
 * position and picks another from the list, whose pickup restaurants and header then belong to
 * that city. The second test first runs a whole session to home at one position, then opens a new
 * activity at another position and expects the offer to switch cities.
 */
package com.telvavik.yakitoriya.ui.selectcity

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J2: the city is chosen from the first-run list, or changed when the app finds the user in another city. */
@RunWith(RobolectricTestRunner::class)
class SelectCityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun cityTappedInListGetsItsRestaurants() {
        val ui = Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Set up before the pager's action button is tapped, which is followed by a location fix.
        AppSession.allowLocationWhenAsked(ui)
        ui.click("pagerActionButton")
        ui.location(55.75, 37.61)
        // The nearest city is offered; the user declines and taps another one.
        ui.clickText("Отмена")
        ui.clickText("Санкт-Петербург")
        ui.clickText("Самовывоз")
        assertTrue(ui.waitText("Невский проспект, 40"))
        // The other city's restaurant must be absent, so the pickup list is filtered by the city
        // tapped.
        assertTrue(!ui.hasText("Тверская улица"))
        ui.click("goPage")
        AppSession.catalogShown(ui)
        // The catalog header shows the pickup restaurant chosen above.
        assertEquals("Невский проспект, 40", ui.text("headerTitle"))
    }

    @Test
    fun laterStartInAnotherCityOffersToChangeIt() {
        // The earlier session leaves a city taken, so the activity built next is a later start
        // rather than a first run.
        AppSession.home(55.75, 37.61)
        val ui = Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.location(59.93, 30.33)
        ui.click("btn_change_city")
        // The position is given again after the tap, so a fix arrives once the button has asked
        // for one.
        ui.location(59.93, 30.33)
        assertTrue("no offer:\n${ui.dump()}", ui.waitText("Выбрать город Санкт-Петербург?"))
        ui.clickText("Выбрать")
        assertTrue(ui.waitText("Самовывоз"))
    }
}
