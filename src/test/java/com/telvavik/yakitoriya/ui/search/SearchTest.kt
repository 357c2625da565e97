package com.telvavik.yakitoriya.ui.search

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ViewState

/** J6: searching by text finds the matching products; short text searches only together with ingredient chips. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun textSearchFindsProducts() {
        val search = AppSession.launch().viewModel<SearchViewModel>()
        search.runSearch()
        runUntil(500) { false } // the search pipeline subscribes on an io thread
        search.submitQuery("угр")
        assertTrue("no results", runUntil { search.getSearchResults().value != null })
        assertEquals(listOf(103, 202), search.getSearchResults().value!!.data.data.items.map { it.id })
    }

    @Test
    fun shortTextSearchesOnlyWithIngredients() {
        val search = AppSession.launch().viewModel<SearchViewModel>()
        search.runSearch()
        runUntil(500) { false } // the search pipeline subscribes on an io thread
        search.submitQuery("уг")
        assertTrue(runUntil(3_000) { search.getSearchStatus().value is ViewState.UiStateSuccess })
        assertNull(search.getSearchResults().value)

        assertTrue("no ingredients", runUntil { search.getProductResults().value != null })
        search.setSelectedIngredients(search.getProductResults().value!!.filter { it.id == 6 })
        assertTrue("no results", runUntil { search.getSearchResults().value != null })
        assertEquals(listOf(102, 203, 302, 402), search.getSearchResults().value!!.data.data.items.map { it.id })
    }
}
