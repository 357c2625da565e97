package com.telvavik.yakitoriya.ui.debug

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.vm
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J34: the debug screen marks the chosen backend, applies it, and asks for active orders to notify about. */
@RunWith(RobolectricTestRunner::class)
class DebugTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun switchBackendAndTestNotification() {
        val vm = AppSession.start().vm<DebugViewModel>()
        vm.selectStagingEndpoint()
        vm.markEndpointSelected(vm.selectedEndpoint.value!!)
        assertNotNull(vm.stagingSelected.value)
        assertNotNull(vm.nonProductionSelected.value)
        assertNull(vm.productionSelected.value)

        vm.observeOrderNotification()
        assertTrue("${vm.orderNotification.value}", runUntil { vm.orderNotification.value is ResultState.Success })

        vm.changeEndpoint(TestBackend.server.baseUrl)
        assertNotNull(vm.endpointChanged.value)
    }
}
