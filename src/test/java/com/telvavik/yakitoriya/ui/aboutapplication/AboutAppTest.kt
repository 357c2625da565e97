/*
 * Walks from the profile tab to the about screen by clicks. It checks the app title, version line
 * and the documents in the order listed, then opens one document and checks its text.
 */
package com.telvavik.yakitoriya.ui.aboutapplication

import android.webkit.WebView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J25: about the app from the profile tab by clicks: the version, the documents, one document's text. */
@RunWith(RobolectricTestRunner::class)
class AboutAppTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Must run before AppSession.home launches the app, since the app reads the endpoint
            // setting at its start.
            TestBackend.start()
        }
    }

    @Test
    fun documentsListAndOneDocument() {
        val ui = AppSession.home()
        ui.click("tabProfile")
        ui.clickText("О приложении")
        assertTrue("no documents:\n${ui.dump()}", ui.waitText("Публичная оферта"))
        assertEquals("Доставка еды", ui.text("listTitle"))
        assertEquals("Версия 2.13.2 (5421)", ui.text("listSubtitle"))
        assertEquals(listOf("Пользовательское соглашение", "Политика конфиденциальности", "Правила программы лояльности", "Публичная оферта"),
            ui.all("link_title").map { (it as android.widget.TextView).text.toString() })

        ui.clickText("Политика конфиденциальности")
        val page = ui.view("webView") as WebView
        // The document is handed to the WebView as data, not as a URL, so its text is read from
        // the shadow's last loadDataWithBaseURL call.
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Мы храним номер телефона и адреса"))
    }
}
