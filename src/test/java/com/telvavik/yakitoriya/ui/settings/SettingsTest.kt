package com.telvavik.yakitoriya.ui.settings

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

/** J24: settings load the city list and keep the subscription switches. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun citiesAndSubscriptions() {
        val host = AppSession.start()
        AppSession.signIn(host, "+79000003020")
        val vm = host.vm<SettingsViewModel>()
        assertTrue("no cities: ${vm.citiesResult.value}", runUntil { vm.cities.also { it.observeForever {} }.value?.first?.isNotEmpty() == true })

        vm.updateSubscriptions(newsletter = true, push = false, sms = true)
        vm.loadNewsletter(); vm.loadPushNotification(); vm.loadSmsNotification()
        assertEquals(listOf(true, false, true),
            listOf(vm.newsletterState, vm.pushState, vm.smsState).map { it.value!!.peekContent() })
    }
}
