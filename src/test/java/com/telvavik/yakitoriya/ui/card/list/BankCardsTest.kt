package com.telvavik.yakitoriya.ui.card.list

import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21 by clicks: the card list from the profile; a card added on its form and deleted; cards the form or the server refuse. */
@RunWith(RobolectricTestRunner::class)
class BankCardsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    /** Signs in from the profile tab and opens "Мои карты", then the new card form. */
    private fun cardForm(phone: String): Ui {
        val ui = AppSession.home()
        AppSession.signInByClicks(ui, phone)
        ui.clickText("Мои карты")
        check(ui.waitText("Нет сохранённых карт")) { ui.dump() }
        ui.click("fab")
        ui.focus("secondInput")
        return ui
    }

    private fun Ui.fill(number: String, validity: String, cvv: String) {
        focus("secondInput")
        type("secondInput", number)
        focus("thirdInput")
        type("thirdInput", validity)
        focus("firstInput")
        type("firstInput", cvv)
        focus("secondInput")
    }

    @Test
    fun cardAddedAndDeleted() {
        val ui = cardForm("+79000004061")
        assertFalse(ui.view("submitButton").isEnabled)
        ui.type("secondInput", "4111 1111")
        ui.focus("thirdInput")
        assertTrue(ui.dump(), ui.hasText("Неверный номер карты"))
        assertFalse(ui.view("submitButton").isEnabled)
        // The expiry's keys are digits: a letter gets no further (it ended the app).
        ui.view("thirdInput").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        assertEquals("", ui.text("thirdInput"))
        // An expiry typed with its own "/" ("1/29", the mask adding another) no longer ends the app.
        val expiry = ui.view("thirdInput") as EditText
        for (typed in "1/29") expiry.text.insert(expiry.selectionEnd, typed.toString())
        ui.idle()
        assertTrue(ui.hasText("Сохранить"))

        ui.fill("4111 1111 1111 1111", "12/30", "123")
        assertTrue(ui.view("submitButton").isEnabled)
        ui.clickText("Сохранить")
        assertTrue(ui.dump(), ui.waitText("•••• 1111"))
        assertTrue(ui.hasText("12/30"))

        ui.swipeLeft("•••• 1111")
        ui.clickNear("•••• 1111", "deleteButton")
        assertTrue(ui.dump(), ui.waitText("Нет сохранённых карт"))
        assertFalse(ui.hasText("•••• 1111"))
    }

    @Test
    fun expiredOrRefusedCardIsNotSaved() {
        val ui = cardForm("+79000004062")
        ui.fill("4111 1111 1111 1111", "01/20", "123")
        assertTrue(ui.dump(), ui.hasText("Неверный срок действия"))
        assertFalse(ui.view("submitButton").isEnabled)

        // A number of the right length that no bank issues: the server's message, and the form stays.
        ui.fill("4111 1111 1111 1112", "12/30", "123")
        ui.clickText("Сохранить")
        assertTrue(ui.dump(), ui.waitText("Неверный номер карты"))
        ui.back()
        assertTrue(ui.view("submitButton").isShown)
        // The form's back arrow returns to the list.
        val toolbar = ui.all("toolbar").map { it as Toolbar }.single { it.title == "Банковская карта" }
        ui.click(toolbar.children.single { it is ImageButton })
        ui.idle()
        assertNull(ui.dump(), ui.find("submitButton"))
    }
}
