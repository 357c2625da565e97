package com.telvavik.yakitoriya.ui.restaurant.list

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.restaurant.detail.RestaurantViewModel
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J22 (+ J3 pickup): the restaurant list loads, a restaurant's page loads by id, and it is chosen for pickup. */
@RunWith(RobolectricTestRunner::class)
class RestaurantsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun browseRestaurantsAndChooseForPickup() {
        val activity = AppSession.launch()
        val list = activity.viewModel<RestaurantsListViewModel>()
        assertTrue("no restaurants", runUntil { !list.restaurants.value.isNullOrEmpty() })
        val first = list.restaurants.value!!.first { it.title == "Ресторан на Тверской" }

        val detail = activity.viewModel<RestaurantViewModel>()
        detail.loadRestaurant(first.id, null)
        assertTrue("no detail", runUntil { detail.restaurant.value != null })
        assertEquals(first.address, detail.restaurant.value!!.address)

        val map = activity.viewModel<RestaurantsMapViewModel>()
        map.setShippingAddress(detail.restaurant.value!!)
        assertTrue("pickup not set", runUntil { map.shippingStatus.value.let { it is ResultState.Success || it is ResultState.Error } })
        val status = map.shippingStatus.value
        assertTrue(status.toString(), status is ResultState.Success)
        assertEquals(first.id, (status as ResultState.Success).data.restaurant!!.id)
    }
}
