package com.telvavik.yakitoriya.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.catalog.Tiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the Search tab finds products by text ("е" for "ё" too); a query with no hits shows the empty state alone; recent queries search again and can be removed. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun queriesHitsEmptyStateAndRecentQueriesByClicks() {
        val ui = AppSession.home()
        ui.click("tabSearch")
        // Nothing loads before a query is typed.
        ui.idle(1_000)
        assertTrue(ui.dump(), ui.find("animationViewProgress") == null)

        ui.type("searchInput", "угре") // typed with "е" for "ё"
        assertTrue("no hits:\n${ui.dump()}", ui.waitText("Суши с угрём"))
        assertTrue(ui.hasText("Унаги ролл"))
        assertFalse(ui.hasText("Филадельфия"))
        // The keyboard's search key keeps the query among the recent ones.
        (ui.view("searchInput") as TextView).onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // No hits: the empty state, without the previous grid under it.
        ui.type("searchInput", "пицца")
        assertTrue(ui.waitText("По вашему запросу ничего не найдено"))
        assertFalse(ui.hasText("Суши с угрём"))

        // An empty query shows the recent queries; tapping one searches it again.
        ui.click("backButton")
        assertTrue(ui.waitText("Вы искали"))
        assertEquals("угре", recent(ui).text.toString())
        ui.click(recent(ui).parent as View)
        assertEquals("угре", ui.text("searchInput"))
        assertTrue(ui.waitText("Унаги ролл"))

        // The × of a recent query removes it.
        ui.click("backButton")
        assertTrue(ui.waitText("Вы искали"))
        ui.click((recent(ui).parent as View).findViewById<View>(R.id.removeButton))
        assertFalse(ui.hasText("Вы искали"))
        assertFalse(ui.hasText("угр"))
    }

    @Test
    fun shortQuerySearchesOnlyWithAnIngredient() {
        val ui = AppSession.home()
        ui.click("tabSearch")
        ui.type("searchInput", "уг")
        ui.idle(3_000)
        assertFalse(ui.hasText("Унаги ролл"))

        ui.clickText("Угорь")
        assertTrue(ui.waitText("Суши с угрём"))
        assertTrue(ui.hasText("Унаги ролл"))
        assertFalse(ui.hasText("Филадельфия"))
    }

    private fun recent(ui: Ui): TextView = ui.view("itemsList").let { list ->
        ui.waitFor { ui.all("text").firstOrNull { generateSequence(it.parent as? View) { p -> p.parent as? View }.contains(list) } } as TextView?
            ?: error("no recent query:\n${ui.dump()}")
    }
}
