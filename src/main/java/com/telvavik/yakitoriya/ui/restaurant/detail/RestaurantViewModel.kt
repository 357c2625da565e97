/*
 * Publishes one restaurant and its status to observers. It either reuses a restaurant object the
 * caller already holds or loads one by id through RestaurantRepository.
 */
package com.telvavik.yakitoriya.ui.restaurant.detail

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Restaurant
import interactor.ViewStateObservableLoadAction as CartLoadState
import state.ViewState
import app.repository.RestaurantRepository

class RestaurantViewModel(
        private val restaurantRepository: RestaurantRepository
) : DisposingViewModel() {

    val restaurant = MutableLiveData<Restaurant>()
    val status = MutableLiveData<ViewState>()

    fun loadRestaurant(id: Int, restaurantObject: Restaurant?) {
        // When an object is passed, no repository call is made: it is posted with a success
        // status, and the id is ignored.
        if (restaurantObject != null) {
            restaurant.postValue(restaurantObject)
            status.postValue(ViewState.success())
        } else {
            runInteractor(CartLoadState(restaurantRepository.findRestaurantById(id), restaurant, status))
        }
    }
}
