/*
 * Backs a restaurant map. It loads restaurants into restaurantsLive, keeps its own copy set
 * through setRestaurants, and lets the screen select a restaurant by id. A selection publishes a
 * SelectionEvent with the restaurant's index and animation flags, then replaces restaurantsLive
 * with the copy minus that restaurant. The same debounced tag-filter pipeline as the list screen
 * feeds filteredLive. setShippingAddress fetches a restaurant, stores it as the shipping address
 * and reports the outcome through shippingStatus.
 */
package com.telvavik.yakitoriya.ui.restaurant.map

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.ShippingAddress
import interactor.ViewStateObservableLoadAction as CartLoadState
import interactor.ViewStateObservableLoadAction as FilterLoadState
import interactor.LiveDataBinder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.repository.AddressRepository
import app.repository.RestaurantRepository
import state.ResultState
import state.ViewState
import java.util.concurrent.TimeUnit

class RestaurantsMapViewModel(
    private val restaurantRepository: RestaurantRepository,
    private val addressRepository: AddressRepository
) : DisposingViewModel() {

    val restaurantsLive = MutableLiveData<List<Restaurant>>()
    val restaurantsStatus = MutableLiveData<ViewState>()
    val filteredLive = MutableLiveData<Boolean>()
    private val filterStatus = MutableLiveData<ViewState>()
    val selectedRestaurant = MutableLiveData<SelectionEvent>()
    /**
     * Copy used by selectRestaurant and findRestaurant; only setRestaurants fills it, and
     * loadRestaurants does not.
     */
    private val restaurantList = arrayListOf<Restaurant>()

    private val filterSubject = PublishSubject.create<List<Int>>()
    val mapState = MutableLiveData<Int>()

    init {
        subscribeFilter()
    }

    private fun subscribeFilter() {
        val filterRequest = filterSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .flatMap { tags ->
                // Store the chosen tag ids, then report success.
                restaurantRepository.saveFilterTagIds(tags)
                Observable.just(true)
            }
        runInteractor(FilterLoadState(filterRequest, filteredLive, filterStatus))
    }

    fun loadRestaurants() {
        runInteractor(CartLoadState(restaurantRepository.getRestaurants(), restaurantsLive, restaurantsStatus))
    }

    fun selectRestaurant(id: Int, animate: Boolean = false, animateList: Boolean = true) {
        // Index is the position in restaurantList: with ids [4, 7, 9] and id 7, the event gets
        // index 1 and restaurantsLive gets [4, 9]. An unknown id changes nothing, and a repeated
        // id publishes once per match. Setting value directly must happen on the main thread.
        restaurantList.forEachIndexed { index, restaurant ->
            if (restaurant.id == id) {
                selectedRestaurant.value = SelectionEvent(index, restaurant, animate, animateList)
                restaurantsLive.value = restaurantList.filter { it.id != restaurant.id }
            }
        }
    }

    fun setRestaurants(restaurants: List<Restaurant>) {
        // Clearing first makes the copy mirror the given list exactly, duplicates included.
        restaurantList.clear()
        restaurantList.addAll(restaurants)
    }

    /**
     * Returns the first match, or null when the id is absent or setRestaurants has not been
     * called.
     */
    fun findRestaurant(id: Int): Restaurant? {
        for (r in restaurantList) {
            if (r.id == id) return r
        }
        return null
    }

    class SelectionEvent(
        val index: Int,
        val restaurant: Restaurant,
        val animate: Boolean,
        val animateList: Boolean
    )

    val shippingStatus = MutableLiveData<ResultState<ShippingAddress>>()

    fun setShippingAddress(restaurant: Restaurant) {
        /**
         * The restaurant is fetched first; the shipping address is set only if that fetch
         * succeeds, and the emitted payload is the new shipping address, carrying the restaurant id.
         */
        val shippingAddress = ShippingAddress(restaurant = restaurant)
        val interactor = restaurantRepository.fetchRestaurant(restaurant.id)
            .flatMap { addressRepository.setShippingAddress(shippingAddress) }
            .map { shippingAddress }

        runSingleInteractor(LiveDataBinder(interactor, shippingStatus))
    }

    fun clearRestaurants() {
        // Saves an empty tag list, which resets the stored filter; the restaurant copy is left
        // unchanged.
        restaurantRepository.saveFilterTagIds(emptyList())
    }
}
