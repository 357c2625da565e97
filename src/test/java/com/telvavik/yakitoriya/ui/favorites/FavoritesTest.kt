package com.telvavik.yakitoriya.ui.favorites

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.product.ProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J18: the heart adds a product to the favourites list and a second tap takes it out again. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun heartAddsAndRemovesFavourite() {
        val activity = AppSession.launch()
        val product = activity.viewModel<ProductViewModel>()
        product.loadProduct(102)
        assertTrue("no product", runUntil { product.details.value is ResultState.Success })
        product.changeFavorite((product.details.value as ResultState.Success).data.product)
        assertTrue("not added", runUntil { (product.favorite.value as? ResultState.Success)?.data?.isFavorite == true })
        assertEquals(listOf(102), favourites(activity, "first"))

        product.changeFavorite((product.favorite.value as ResultState.Success).data)
        assertTrue("not removed", runUntil { (product.favorite.value as? ResultState.Success)?.data?.isFavorite == false })
        assertFalse(favourites(activity, "second").contains(102))
    }

    private fun favourites(activity: com.telvavik.yakitoriya.ui.main.MainActivity, key: String): List<Int> {
        val list = activity.viewModel<FavoritesViewModel>(key)
        list.loadPage(0)
        assertTrue("no list", runUntil { list.productsLiveData.value != null })
        return list.productsLiveData.value!!.data.data.items.map { it.id }
    }
}
