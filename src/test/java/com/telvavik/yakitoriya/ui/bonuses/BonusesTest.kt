package com.telvavik.yakitoriya.ui.bonuses

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState
import state.ViewState

/** J26: the bonus history needs a signed-in user; after sign-in it holds the welcome points. */
@RunWith(RobolectricTestRunner::class)
class BonusesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun bonusHistoryAfterSignIn() {
        val activity = AppSession.launch()
        val anonymous = activity.viewModel<BonusesViewModel>()
        anonymous.loadBonuses(0)
        assertTrue("no error", runUntil { anonymous.bonusesError.value is ViewState.ErrorState })
        assertNull(anonymous.bonuses.value)

        val phone = "+79000005000"
        val phoneVm = activity.viewModel<EnterPhoneViewModel>()
        phoneVm.getAuthCode(phone)
        assertTrue("no code", runUntil { phoneVm.state.value is ResultState.Success })
        val codeVm = activity.viewModel<EnterCodeViewModel>()
        codeVm.verifyCode(phone, TestBackend.server.lastCode(phone)!!)
        assertTrue("not signed in", runUntil { codeVm.codeVerified.value != null })

        val vm = activity.viewModel<BonusesViewModel>()
        vm.loadBonuses(0)
        assertTrue("no history", runUntil { vm.bonuses.value != null })
        assertEquals("Приветственные баллы", vm.bonuses.value!!.value.data.items.last().title)
    }
}
