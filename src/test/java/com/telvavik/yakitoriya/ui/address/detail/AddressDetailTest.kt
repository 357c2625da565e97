package com.telvavik.yakitoriya.ui.address.detail

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.data.model.UserAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J3: the map centre is geocoded into an address, which is validated and becomes the delivery address. */
@RunWith(RobolectricTestRunner::class)
class AddressDetailTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun mapPointBecomesDeliveryAddress() {
        val vm = AppSession.launch().viewModel<AddressDetailViewModel>()
        val point = Coordinates(55.7627, 37.6069)
        vm.geocode(point.latitude, point.longitude)
        assertTrue("no geocode", runUntil { vm.regionLiveData.value != null })
        assertTrue(vm.regionLiveData.value.toString().contains("Тверская"))

        val address = UserAddress(address = vm.regionLiveData.value, geo = point, flat = "5")
        vm.setAddress(address)
        assertTrue("not set", runUntil { vm.shippingLiveData.value != null || vm.errorLiveData.value is ViewState.ErrorState })
        assertEquals(address, vm.shippingLiveData.value)
    }

    @Test
    fun addressOutsideDeliveryZoneIsRefused() {
        val vm = AppSession.launch().viewModel<AddressDetailViewModel>()
        vm.setAddress(UserAddress(geo = Coordinates(54.0, 20.0), flat = "1"))
        assertTrue("no error", runUntil { vm.errorLiveData.value is ViewState.ErrorState })
        assertNull(vm.shippingLiveData.value)
    }
}
