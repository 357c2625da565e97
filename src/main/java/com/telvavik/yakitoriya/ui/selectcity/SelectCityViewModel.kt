/*
 * Lets a screen fetch a list of cities, optionally near given coordinates, and record the one the
 * user picks. loadCities passes the fetch to runInteractor with cities and error as its targets,
 * while selectCity writes straight to the repository and updates neither LiveData.
 */
package com.telvavik.yakitoriya.ui.selectcity

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import interactor.ViewStateObservableLoadAction as CartLoadState
import app.repository.CitiesRepository
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.data.remote.response.CitiesData
import state.ViewState
import com.telvavik.yakitoriya.data.model.Coordinates

class SelectCityViewModel(
    private val cityRepository: CitiesRepository
) : DisposingViewModel() {

    val cities = MutableLiveData<CitiesData>()
    val error = MutableLiveData<ViewState>()

    /**
     * Null coordinates are passed to fetchCities unchanged.
     */
    fun loadCities(coordinates: Coordinates? = null) {
        val state = CartLoadState(cityRepository.fetchCities(coordinates), cities, error)
        runInteractor(state)
    }

    fun selectCity(city: City) {
        cityRepository.setSelectedCity(city)
    }
}
