package com.telvavik.yakitoriya.ui.editProfile

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.vm
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J19: the profile shows the signed-in user, saves edits, and logs out. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun viewEditAndLogOut() {
        val phone = "+79000003010"
        val host = AppSession.start()
        AppSession.signIn(host, phone)
        val vm = host.vm<EditProfileViewModel>()
        assertTrue(runUntil { vm.profileData.value != null })
        assertEquals(phone, vm.profileData.value!!.phone)

        vm.updateProfile(phone, "Иван", "ivan@example.com", null, null)
        assertTrue("not saved: ${vm.updateError.value}", runUntil { vm.updateSuccess.value != null })
        assertEquals("Иван", vm.updateSuccess.value!!.name)

        vm.logout()
        assertTrue(runUntil { vm.accountActionResult.value is ResultState.Success })
        vm.loadProfile()
        assertTrue(runUntil { vm.profileData.value?.phone.isNullOrEmpty() })
    }
}
