package com.telvavik.yakitoriya.ui.settings

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24: settings from the profile tab by clicks: the mail subscription switched and kept, then another city chosen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    /** The user as the stand-in keeps it for the app's session. */
    private fun serverUser(ui: com.telvavik.yakitoriya.Ui): JSONObject {
        val token = ui.activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("token", null)!!
        val request = Request.Builder().url(TestBackend.server.baseUrl + "user").header("X-Auth-Token", token).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getJSONObject("data").getJSONObject("user") }
    }

    @Test
    fun switchSubscriptionAndChangeCity() {
        val ui = AppSession.home()
        AppSession.signInByClicks(ui, "9000003020")
        ui.clickText("Настройки")
        assertTrue(ui.waitText("Москва"))
        assertEquals("Москва", ui.text("settingsTitle"))
        assertTrue(ui.hasText("Новости и акции по почте"))
        assertNull("push is hidden", ui.find("secondSwitch"))

        val mail = ui.view("firstSwitch") as SwitchCompat
        val wanted = !mail.isChecked
        ui.click("firstSwitch")
        assertTrue(TestBackend.runUntil { serverUser(ui).getJSONObject("settings").getBoolean("mailing") == wanted }) // the toggle's update is on the server
        ui.activity.onBackPressed()
        ui.idle()
        // The profile tab opened again loads the user and the switches the server keeps.
        ui.click("tabCart")
        ui.click("tabProfile")
        ui.clickText("Настройки")
        assertTrue(ui.waitText("СМС-уведомления"))
        assertEquals(wanted, (ui.view("firstSwitch") as SwitchCompat).isChecked)
        val settings = serverUser(ui).getJSONObject("settings")
        assertEquals(wanted, settings.getBoolean("mailing"))
        assertTrue("push kept", settings.getBoolean("push"))

        // The city list's arrow returns to the settings, as Back does.
        ui.click("settingsTitle")
        assertTrue(ui.waitText("Выберите город"))
        ui.click((ui.view("settingsToolbar") as ViewGroup).children.single { it is ImageButton })
        assertTrue(ui.waitText("СМС-уведомления"))
        // Backing out of the delivery choice leaves the settings showing the city taken.
        ui.click("settingsTitle")
        ui.clickText("Санкт-Петербург")
        assertTrue("no delivery choice:\n${ui.dump()}", ui.waitText("Выберите адрес доставки или ресторан"))
        ui.back()
        assertTrue(ui.waitText("СМС-уведомления"))
        assertEquals("Санкт-Петербург", ui.text("settingsTitle"))
        ui.click("settingsTitle")
        ui.clickText("Москва")
        assertTrue(ui.waitText("Выберите адрес доставки или ресторан"))
        ui.back()
        ui.click("settingsTitle")
        ui.clickText("Санкт-Петербург")
        assertTrue(ui.waitText("Выберите адрес доставки или ресторан"))
        ui.clickText("Самовывоз")
        assertTrue("no restaurant of the new city:\n${ui.dump()}", ui.waitText("Невский проспект, 40"))
    }
}
