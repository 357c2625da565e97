package com.telvavik.yakitoriya.ui.catalog

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J4: the home catalog loads the categories with their products and the promo slides. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun catalogLoadsCategoriesAndSlides() {
        val catalog = AppSession.launch().viewModel<CatalogViewModel>()
        assertTrue("catalog not loaded", runUntil { catalog.contentLiveData.value is ResultState.Success })
        val content = (catalog.contentLiveData.value as ResultState.Success).data
        assertEquals("Роллы", content.categories.first().title)
        assertTrue(content.categories.first().products.any { it.id == 101 })
        assertEquals(3, content.promoSlides.size)
        assertTrue(catalog.categoriesLiveData.value != null)
    }
}
