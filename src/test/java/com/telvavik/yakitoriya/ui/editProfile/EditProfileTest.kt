package com.telvavik.yakitoriya.ui.editProfile

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J19: the profile by clicks: edit and save it, change the phone, log out, and delete the account. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun editChangePhoneLogOutAndDelete() {
        val ui = AppSession.home()
        AppSession.signInByClicks(ui, "9000003010")
        ui.click("titleText")
        assertEquals("+7 900 000 3010", ui.text("commentInput"))
        assertTrue(ui.hasText("Сохранить"))

        // An invalid email is refused on the screen; the name, a valid email and a birthday from
        // the date picker are saved.
        // Characters a name can't hold are taken out, however many there are.
        ui.type("addressInput", "Иван!!")
        assertEquals("Иван", ui.text("addressInput"))
        ui.type("emailInput", "ivan@")
        ui.click("submitButton")
        assertTrue(ui.waitText("Неверный адрес почты"))
        ui.type("emailInput", "ivan@example.com")
        ui.click("nameInput")
        val picker = checkNotNull(datePicker((ui.activity as FragmentActivity).supportFragmentManager)) { "no date picker" }
        picker.onYearSelected(1990)
        picker.onDayOfMonthSelected(1990, 4, 15)
        ui.clickText("OK")
        assertEquals("15.05.1990", ui.text("nameInput"))
        ui.click("submitButton")
        assertTrue("profile not refreshed:\n${ui.dump()}", ui.waitText("Иван"))
        assertTrue(ui.hasText("+7 900 000 3010"))

        // The new phone is confirmed with the code sent to it.
        ui.click("titleText")
        assertTrue(ui.waitText("ivan@example.com"))
        ui.click("commentInput")
        ui.type("formEditText", "9000003011")
        ui.click("formButton")
        assertTrue(ui.waitText("Код отправлен на номер +79000003011"))
        ui.keys("codeView", TestBackend.server.lastCode("9000003011")!!)
        assertTrue(ui.waitText("+7 900 000 3011"))
        assertTrue(ui.hasText("ivan@example.com"))

        logOutOrDelete(ui, "Выйти", "Выйти")
        assertTrue("still signed in:\n${ui.dump()}", ui.waitText("Войти по номеру телефона"))
        assertTrue(ui.find("filterRow") != null)

        // Signed in again with the new phone, the saved name is back; deleting the account ends it.
        AppSession.signInByClicks(ui, "9000003011")
        assertTrue(ui.waitText("Иван"))
        ui.click("titleText")
        logOutOrDelete(ui, "Удалить аккаунт", "Удалить")
        assertTrue(ui.waitText("Войти по номеру телефона"))
        assertFalse(ui.hasText("Иван"))
    }

    /** On the profile form: the menu under the avatar, then the confirmation. */
    private fun logOutOrDelete(ui: Ui, menuItem: String, confirm: String) {
        ui.click("avatarImage")
        ui.clickText(menuItem)
        assertTrue(ui.waitText(if (confirm == "Выйти") "Выйти из аккаунта?" else "Удалить аккаунт? Это действие нельзя отменить"))
        ui.clickText(confirm)
    }

    private fun datePicker(manager: FragmentManager): DatePickerDialog? =
        manager.fragments.firstNotNullOfOrNull { it as? DatePickerDialog ?: datePicker(it.childFragmentManager) }
}
