package com.telvavik.yakitoriya.ui.support

import androidx.recyclerview.widget.RecyclerView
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

/** J23: Profile → Написать нам opens the chat; sent messages show in its list, an empty send sends nothing, and the chat stays open when the phone is turned. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun messagesSentShowInTheChat() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        var ui = AppSession.home(controller = controller)
        ui.click("tabProfile")
        ui.clickText("Написать нам")
        ui.view("supportChatList") // the chat has opened: until then a message isn't sent
        ui.type("supportChatInput", "Где мой заказ?")
        ui.click("supportChatSend")
        assertTrue(ui.waitText("Где мой заказ?"))
        assertEquals("", ui.text("supportChatInput"))

        ui.click("supportChatSend")
        controller.recreate()
        ui = Ui(controller.get())
        assertTrue(ui.waitText("Где мой заказ?"))
        ui.type("supportChatInput", "Спасибо")
        ui.click("supportChatSend")
        assertTrue(ui.waitText("Спасибо"))
        assertEquals(2, (ui.view("supportChatList") as RecyclerView).adapter!!.itemCount)
    }
}
