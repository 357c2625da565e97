package com.telvavik.yakitoriya.ui.infoofdelivery

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.restaurant.list.RestaurantsListViewModel
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapViewModel
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J26: delivery info for the chosen restaurant's city: working hours and delivery zones. */
@RunWith(RobolectricTestRunner::class)
class InfoOfDeliveryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun showsDeliveryInfoOfCity() {
        val activity = AppSession.launch()
        val list = activity.viewModel<RestaurantsListViewModel>()
        assertTrue(runUntil { !list.restaurants.value.isNullOrEmpty() })
        val map = activity.viewModel<RestaurantsMapViewModel>()
        map.setShippingAddress(list.restaurants.value!!.first { it.title == "Ресторан на Невском" })
        assertTrue(runUntil { map.shippingStatus.value is ResultState.Success })

        val vm = activity.viewModel<InfoOfDeliveryViewModel>()
        val zones = mutableListOf<String>()
        vm.zones.observeForever { zones += it }
        vm.workTimes.observeForever { }
        assertTrue("no info", runUntil { zones.isNotEmpty() })
        assertTrue(zones[0], zones[0].startsWith("Ресторан на Невском"))
        assertTrue(vm.workTimes.value!!.isNotBlank())
    }
}
