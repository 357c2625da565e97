package com.telvavik.yakitoriya.ui.support

import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: Profile → Написать нам opens the chat; sent messages show in its list, an empty send sends nothing. */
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
        val ui = AppSession.home()
        ui.click("tabProfile")
        ui.clickText("Написать нам")
        ui.type("supportChatInput", "Где мой заказ?")
        ui.click("supportChatSend")
        assertTrue(ui.waitText("Где мой заказ?"))
        assertEquals("", ui.text("supportChatInput"))

        ui.click("supportChatSend")
        ui.type("supportChatInput", "Спасибо")
        ui.click("supportChatSend")
        assertTrue(ui.waitText("Спасибо"))
        assertEquals(2, (ui.view("supportChatList") as RecyclerView).adapter!!.itemCount)
    }
}
