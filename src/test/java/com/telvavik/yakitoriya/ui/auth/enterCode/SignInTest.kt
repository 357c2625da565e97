package com.telvavik.yakitoriya.ui.auth.enterCode

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.children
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

/** J10: sign in by phone and SMS code, from the profile tab by clicks. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun phoneThenWrongThenSentCodeSignsIn() {
        val ui = AppSession.home()
        ui.click("tabProfile")
        assertTrue(ui.waitText("Войти по номеру телефона"))
        // The up arrow leads back to the profile.
        ui.click("filterRow")
        ui.click((ui.view("toolbar") as ViewGroup).children.single { it is ImageButton })
        assertTrue(ui.waitText("Войти по номеру телефона"))
        assertFalse(ui.activity.isFinishing)
        ui.click("filterRow")
        // The help screen's arrow leads back to the phone screen.
        ui.click("formThirdText")
        ui.click((ui.view("toolbar") as ViewGroup).children.single { it is ImageButton })

        // The button waits for a whole number.
        assertTrue(ui.waitText("Вход по номеру телефона"))
        assertFalse(ui.view("formButton").isEnabled)
        ui.type("formEditText", "91612")
        assertFalse(ui.view("formButton").isEnabled)
        ui.type("formEditText", "")
        ui.keys("formEditText", "9000003000")
        assertEquals("the digits fill the mask", "900 000 30 00", ui.text("formEditText"))
        assertTrue(ui.view("formButton").isEnabled)
        assertTrue(ui.hasText("Получить код"))
        ui.click("formButton")
        assertTrue(ui.waitText("Код отправлен на номер +79000003000"))
        // The phone's back key, with the code field focused, leads back to the phone screen.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { ui.activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(ui.waitText("Вход по номеру телефона"))
        ui.click("formButton")
        assertTrue(ui.waitText("Код отправлен на номер +79000003000"))

        val sent = TestBackend.server.lastCode("9000003000")!!
        ui.keys("codeView", if (sent == "1111") "2222" else "1111")
        assertTrue("no wrong-code message:\n${ui.dump()}", ui.waitText("Неверный код"))

        deleteCode(ui)
        ui.keys("codeView", sent)
        assertTrue("not signed in:\n${ui.dump()}", ui.waitText("+7 900 000 3000"))
        assertTrue(ui.hasText("Адреса"))
        assertTrue(ui.find("filterRow") == null)
    }

    @Test
    fun thirdWrongCodeEndsTheAttempts() {
        val ui = AppSession.home()
        ui.click("tabProfile")
        ui.click("filterRow")
        ui.keys("formEditText", "9000003001")
        ui.click("formButton")
        assertTrue(ui.waitText("Код отправлен"))
        val wrong = if (TestBackend.server.lastCode("9000003001") == "1111") "2222" else "1111"
        // Back at once after the last digit: the screen closes without checking the code.
        val field = ui.seen(ui.view("codeView"))
        wrong.forEach { Thread.sleep(60); field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        ui.back()
        // Within the resend time the code screen opens again for the same number and code.
        ui.click("formButton")
        assertTrue(ui.dump(), ui.waitText("Код отправлен"))
        repeat(2) {
            ui.keys("codeView", wrong)
            assertTrue(ui.waitText("Неверный код"))
            deleteCode(ui)
        }
        ui.keys("codeView", wrong)
        assertTrue("no limit message:\n${ui.dump()}", ui.waitText("Попытки закончились. Запросите новый код"))
        assertFalse(ui.view("codeView").isEnabled)
    }

    /** A refused code stays in the field; the user deletes it before typing again. */
    private fun deleteCode(ui: Ui) {
        val field = ui.view("codeView")
        repeat(4) {
            Thread.sleep(60)
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
        ui.idle()
    }
}
