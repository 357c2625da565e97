package com.telvavik.yakitoriya.ui.auth.enterCode

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.vm
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState
import state.ViewState

/** J10: sign in by phone and SMS code. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun phoneThenSentCodeSignsIn() {
        val codeVm = AppSession.signIn(AppSession.start(), "+79000003000")
        assertNotNull("code not accepted: ${codeVm.deviceRegistered.value}", codeVm.codeVerified.value)
    }

    @Test
    fun wrongCodeIsRefused() {
        val host = AppSession.start()
        val phone = "+79000003001"
        val phoneVm = host.vm<EnterPhoneViewModel>()
        phoneVm.getAuthCode(phone)
        assertTrue(runUntil { phoneVm.state.value is ResultState.Success })
        val sent = TestBackend.server.lastCode(phone)!!
        val codeVm = host.vm<EnterCodeViewModel>()
        codeVm.verifyCode(phone, if (sent == "1111") "2222" else "1111")
        assertTrue(runUntil { codeVm.deviceRegistered.value is ViewState.ErrorState })
        assertNull(codeVm.codeVerified.value)
    }
}
