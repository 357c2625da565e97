/*
 * Drives the profile tab by clicks from the home screen, against the test backend started once for
 * the class. It first reads the intents that two taps start, through Robolectric's shadow
 * activity, then follows Contacts to the delivery terms and checks their text.
 */
package com.telvavik.yakitoriya.ui.infoofdelivery

import android.content.Intent
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J26: contacts, the delivery terms they open, and the social links of the profile tab, by clicks. */
@RunWith(RobolectricTestRunner::class)
class InfoOfDeliveryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun contactsDeliveryTermsAndSocials() {
        val ui = AppSession.home()
        ui.click("tabProfile")
        ui.click("iconImage")
        // nextStartedActivity takes the oldest intent off the queue of started activities, so each
        // check reads only the intent that the tap just before it started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(ui.activity).nextStartedActivity.action)
        ui.click("backButton")
        assertEquals("https://t.me/example_channel", shadowOf(ui.activity).nextStartedActivity.data.toString())

        ui.clickText("Контакты")
        assertTrue(ui.waitText("Написать в чат поддержки"))
        ui.clickText("Условия доставки")
        // The first check waits for the terms to show; once they are on screen, the two checks
        // after it can read the text at once.
        assertTrue("no delivery terms:\n${ui.dump()}", ui.waitText("бесплатно от 2000 ₽"))
        assertTrue(ui.hasText("Ресторан на Тверской: до 6 км"))
        assertTrue(ui.hasText("Круглосуточно"))
    }
}
