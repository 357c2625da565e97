/*
 * Starts loading the restaurant list as soon as the ViewModel is created and exposes it, with its
 * status, through LiveData. It also sets up a filter pipeline on a PublishSubject of tag id lists.
 * Bursts of lists are debounced and repeats are dropped; each remaining list goes to
 * saveFilterTagIds, and true is emitted into filteredRestaurants. Both streams run through
 * runInteractor, under the aliases CartLoadState and FilterLoadState, which name the same class.
 */
package com.telvavik.yakitoriya.ui.restaurant.list

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Restaurant
import interactor.ViewStateObservableLoadAction as CartLoadState
import interactor.ViewStateObservableLoadAction as FilterLoadState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.repository.RestaurantRepository
import state.ViewState
import java.util.concurrent.TimeUnit

class RestaurantsListViewModel(
    private val restaurantRepository: RestaurantRepository
) : DisposingViewModel() {

    val restaurants = MutableLiveData<List<Restaurant>>()
    val restaurantsStatus = MutableLiveData<ViewState>()
    val filteredRestaurants = MutableLiveData<Boolean>()
    private val filterStatus = MutableLiveData<ViewState>()
    /**
     * Source of the filter pipeline, where each item is a list of tag ids.
     */
    private val filterSubject = PublishSubject.create<List<Int>>()

    init {
        // Loading starts in init, so observers can see the list without calling anything.
        loadRestaurants()
        subscribeFilter()
    }

    private fun subscribeFilter() {
        // A list passes only after 500 ms with no newer list; lists sent at 0 ms and 200 ms yield
        // just the second, at 700 ms.
        val filterRequest = filterSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .flatMap { tags ->
                // Store the chosen tag ids, then report success.
                restaurantRepository.saveFilterTagIds(tags)
                Observable.just(true)
            }
        runInteractor(FilterLoadState(filterRequest, filteredRestaurants, filterStatus))
    }

    fun loadRestaurants() {
        runInteractor(CartLoadState(restaurantRepository.getRestaurants(), restaurants, restaurantsStatus))
    }
}
