package com.telvavik.yakitoriya.system

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J29: the SMS the SMS Retriever reads, broadcast to the app, fills in the code and signs the user in, once. */
@RunWith(RobolectricTestRunner::class)
class SmsCodeAutoFillTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun smsCodeFillsAndSendsTheCode() {
        val ui = AppSession.home()
        ui.click("tabProfile")
        ui.click("filterRow")
        ui.type("formEditText", "9000003040")
        ui.click("formButton")
        assertTrue(ui.waitText("Введите код из СМС"))

        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Ваш код ${TestBackend.server.lastCode("9000003040")}. Никому его не сообщайте")
        ui.activity.sendBroadcast(sms)

        assertTrue("not signed in:\n${ui.dump()}", ui.waitText("+7 900 000 3040"))

        // The next code screen (a phone change) waits for its own code; the SMS read before is used up.
        ui.click("titleText")
        ui.click("commentInput")
        ui.type("formEditText", "9000003041")
        ui.click("formButton")
        assertTrue(ui.waitText("Код отправлен на номер +79000003041"))
        ui.keys("codeView", TestBackend.server.lastCode("9000003041")!!)
        assertTrue("phone not changed:\n${ui.dump()}", ui.waitText("+7 900 000 3041"))
    }
}
