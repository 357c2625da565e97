package com.telvavik.yakitoriya.ui.support

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.webimapp.android.sdk.Message
import com.webimapp.android.sdk.Webim
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: the chat view model sends through the attached Webim session; once the session is gone, sending reports an error instead of crashing. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun sendMessageThenFailAfterSessionDestroyed() {
        val vm = AppSession.launch().viewModel<SupportChatViewModel>()
        val session = Webim.newSessionBuilder().setVisitorFieldsJson("{}").build()
        vm.attachSession(session)
        vm.startChat2()
        vm.sendMessage2("Где мой заказ?")
        val sent = mutableListOf<String>()
        session.stream.newMessageTracker { _, _ -> }.getNextMessages(10) { list -> list.mapTo(sent) { it.text } }
        assertEquals(listOf("Где мой заказ?"), sent)
        runUntil(500) { false }
        assertTrue(vm.errorEvent.value != true)

        vm.destroySession()
        vm.sendMessage2("Ещё раз")
        assertTrue("no error", runUntil { vm.errorEvent.value == true })
    }
}
