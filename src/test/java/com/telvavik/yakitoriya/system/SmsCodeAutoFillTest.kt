package com.telvavik.yakitoriya.system

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.auth.enterCode.CodeView
import enterCode.EnterCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J29: an SMS read by the SMS Retriever fills the code field of the open code screen. */
@RunWith(RobolectricTestRunner::class)
class SmsCodeAutoFillTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun smsCodeFillsCodeField() {
        val activity = AppSession.start().requireActivity()
        val screen = EnterCodeFragment.newInstance("79000003040", false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        assertTrue(runUntil { screen.isResumed })

        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Ваш код 4821. Никому его не сообщайте")
        GoogleSmsCodeBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), sms)

        val field = codeView(screen.requireView())!!
        assertTrue(runUntil(3_000) { field.text.isNotEmpty() })
        assertEquals("4821", field.text)
    }

    private fun codeView(view: View): CodeView? =
        view as? CodeView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { codeView(g.getChildAt(it)) } }
}
