package com.telvavik.yakitoriya.ui.address.list

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.ui.address.detail.AddressDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J20: a saved address shows in the list, can be deleted, and deleting it twice is an error. */
@RunWith(RobolectricTestRunner::class)
class AddressListTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun saveListAndDeleteAddress() {
        val activity = AppSession.launch()
        val detail = activity.viewModel<AddressDetailViewModel>()
        detail.setShippingAddressOnly(UserAddress(geo = Coordinates(55.758, 37.5985), flat = "7", title = "Дом"), false)
        assertTrue("not saved", runUntil { detail.shippingLiveData.value != null })
        val id = detail.shippingLiveData.value!!.id
        assertNotNull(id)

        val list = activity.viewModel<AddressListViewModel>()
        list.loadPage(0)
        assertTrue("no list", runUntil { list.addresses.value != null })
        assertEquals(listOf("Дом"), list.addresses.value!!.value.data.items.map { it.title })

        list.loadAddress(id!!)
        assertTrue("not deleted", runUntil { list.deleteResult.value != null })
        list.loadAddress(id)
        assertTrue("second delete passed", runUntil { list.deleteError.value is ViewState.ErrorState })
    }
}
