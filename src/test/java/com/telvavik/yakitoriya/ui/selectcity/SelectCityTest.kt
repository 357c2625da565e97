package com.telvavik.yakitoriya.ui.selectcity

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.ui.catalog.CatalogViewModel
import com.telvavik.yakitoriya.ui.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: the city list offers the city nearest to the user; choosing another city stores it and reloads the catalog once. */
@RunWith(RobolectricTestRunner::class)
class SelectCityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun nearestCityIsOfferedAndChoosingItReloadsCatalog() {
        val activity = AppSession.launch()
        val select = activity.viewModel<SelectCityViewModel>()
        select.loadCities(Coordinates(59.93, 30.33))
        assertTrue("no cities", runUntil { select.cities.value != null })
        val data = select.cities.value!!
        assertEquals(2, data.nearestRegionId)
        val nearest = data.cities.first { it.id == data.nearestRegionId }

        var reloads = 0
        activity.viewModel<CatalogViewModel>().cityLiveData.observeForever { reloads++ }
        val settings = activity.viewModel<SettingsViewModel>()
        settings.selectCity(nearest)
        assertEquals(1, reloads)
        assertEquals(nearest.id, activity.viewModel<SettingsViewModel>("reopened").cityName.value?.id)

        // The same city again changes nothing to reload.
        settings.selectCity(nearest)
        runUntil(1_000) { false }
        assertEquals(1, reloads)
    }
}
