package com.telvavik.yakitoriya.ui.checkout.addresspicker

import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics2
import app.base2.DisposingViewModel
import app.repository.AddressRepository
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.CitiesRepository
import app.repository.OrderSettingsRepository
import app.repository.RestaurantRepository
import app.ui.addresspicker.ListingState
import app.ui.addresspicker.RestaurantItem
import app.ui.addresspicker.UserAddressItem
import com.telvavik.yakitoriya.data.model.AddressValidationResponse
import com.telvavik.yakitoriya.data.model.AddressWithRestaurant
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.model.UserAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import state.ResultState

/**
 * The delivery/pickup picker: the user's saved addresses and the restaurants, the one chosen in
 * each list, and the choice sent to the server as the order's shipping address.
 */
class AddressPickerViewModel(
    private val orderSettingsRepository: OrderSettingsRepository,
    private val restaurantRepository: RestaurantRepository,
    private val addressRepository: AddressRepository,
    private val analytics: Analytics2,
    private val cartStore: CartStore,
    private val cartRepository: CartRepository,
    private val citiesRepository: CitiesRepository
) : DisposingViewModel() {

    val contentState = MutableLiveData<ResultState<ListingState>>()
    val submitState = MutableLiveData<ResultState<Empty>>()

    private var addresses: List<UserAddress> = emptyList()
    private var restaurants: List<Restaurant> = emptyList()

    // Starts from the shipping address in use: pickup when a restaurant is chosen without an address.
    private var delivery: Boolean = addressRepository.shippingAddress.let { it.address != null || it.restaurant == null }
    private var selectedAddress: UserAddress? = addressRepository.shippingAddress.address?.address
    private var selectedRestaurant: Restaurant? = addressRepository.shippingAddress.restaurant
    private val addressInUse: UserAddress? = selectedAddress

    init {
        reload()
    }

    fun reload() {
        Single.zip(
            addressRepository.getAddresses().map { it.data.data.items },
            restaurantRepository.getRestaurants()
        ) { addresses, restaurants -> Pair(addresses, restaurants) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { contentState.value = ResultState.loading() }
            .subscribe({ (addresses, restaurants) ->
                this.addresses = addresses
                this.restaurants = restaurants
                publish()
            }, { error ->
                contentState.value = ResultState.failure(error)
            })
            .addDisposable()
    }

    fun setDeliverySelected(delivery: Boolean) {
        // The tab listener reports the tab that publish() itself selected; that changes nothing.
        if (this.delivery == delivery) return
        this.delivery = delivery
        publish()
    }

    fun selectAddress(address: UserAddress) {
        selectedAddress = address
        delivery = true
        publish()
    }

    fun selectRestaurant(restaurant: Restaurant) {
        selectedRestaurant = restaurant
        delivery = false
        publish()
    }

    fun hasRegion(): Boolean = citiesRepository.selectedCityId != null

    /**
     * The chosen address lies in another city: that city becomes the selected one, the order
     * settings of the old city are dropped, and the choice is sent again.
     */
    fun changeRegion(data: AddressValidationResponse) {
        citiesRepository.setSelectedCity(data.city)
        orderSettingsRepository.resetLocalSettings()
        submit()
    }

    /**
     * Sends the address (delivery tab) or the restaurant (pickup tab); nothing is sent while the
     * shown tab has no choice.
     */
    fun submit() {
        val shippingAddress = if (delivery) {
            ShippingAddress(address = selectedAddress?.let { AddressWithRestaurant(it) })
        } else {
            ShippingAddress(restaurant = selectedRestaurant)
        }
        if (shippingAddress.isEmpty) return
        addressRepository.setShippingAddress(shippingAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { submitState.value = ResultState.loading() }
            .subscribe({ result ->
                analytics.trackAddress()
                submitState.value = ResultState.success(result)
            }, { error ->
                submitState.value = ResultState.failure(error)
            })
            .addDisposable()
    }

    private fun publish() {
        // The address in use heads the list when it isn't a saved one (chosen before signing in).
        val listed = listOfNotNull(addressInUse?.takeIf { a -> a.id == null || addresses.none { it.id == a.id } }) + addresses
        val addressItems = listed.map { UserAddressItem(it, it === selectedAddress || it.id != null && it.id == selectedAddress?.id) }
        val restaurantItems = restaurants.map { RestaurantItem(it, it.id == selectedRestaurant?.id) }
        // The confirm button needs a choice in the list that is shown.
        val hasChoice = if (delivery) selectedAddress != null else selectedRestaurant != null
        contentState.value = ResultState.success(ListingState(addressItems, restaurantItems, delivery, hasChoice))
    }
}
