/*
 * Drives the address detail form: it saves or creates an address, checks it against the server and
 * sets it as the shipping address, and reverse-geocodes map coordinates. Each request is a Single
 * handed to runInteractor along with the LiveData it fills. Address results go to shippingLiveData
 * and their errors go to errorLiveData. Geocode results go to regionLiveData, while
 * geocodeLiveData takes the errors of both geocoding and the city load. Only the geocode
 * subscription is kept, in geocodeDisposable, so that a newer geocode or cancelGeocode can stop
 * it.
 */
package com.telvavik.yakitoriya.ui.address.detail

import androidx.lifecycle.MutableLiveData
import app.base2.DataResult
import app.base2.DisposingViewModel
import app.repository.AddressRepository
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.CitiesRepository
import com.telvavik.yakitoriya.data.model.Address
import com.telvavik.yakitoriya.data.model.AddressValidationResponse
import com.telvavik.yakitoriya.data.model.AddressWithRestaurant
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.utils.Box
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import interactor.ViewStateObservableLoadAction as CartLoadState
import logging.Logger
import state.ViewState
import java.util.concurrent.TimeUnit

class AddressDetailViewModel(
    private val addressRepository: AddressRepository,
    private val cityRepository: CitiesRepository,
    private val cartRepository: CartRepository,
    private val cartHolder: CartStore,
) : DisposingViewModel() {

    val shippingLiveData = MutableLiveData<UserAddress>()
    val errorLiveData = MutableLiveData<ViewState>()

    val regionLiveData = MutableLiveData<Address>()
    val geocodeLiveData = MutableLiveData<ViewState>()

    val cityListLiveData = MutableLiveData<DataResult<Box<City>>>()

    /**
     * Starts out already disposed, so cancelGeocode or geocode can dispose it before any geocode
     * has run.
     */
    private var geocodeDisposable: Disposable = Disposable.disposed()

    private fun requestAddress(
        address: UserAddress,
        request: Single<UserAddress>,
        setShippingAddress: Boolean
    ) {
        // When setShippingAddress is true, request is not passed on and validateAndSave(address)
        // runs in its place.
        val observable = if (setShippingAddress) validateAndSave(address) else request
        runInteractor(CartLoadState(observable, shippingLiveData, errorLiveData))
    }

    private fun validateAndSave(address: UserAddress): Single<UserAddress> {
        // An address without geo coordinates fails at once with IllegalStateException. That error
        // goes to errorLiveData and nothing is sent to the server.
        val x = address.geo ?: return Single.error(IllegalStateException("no coordinates"))
        return addressRepository.validateAddress(x)
            .flatMap { response: AddressValidationResponse ->
                addressRepository.setShippingAddress(
                    ShippingAddress(
                        AddressWithRestaurant(address, response.restaurantId)
                    )
                )
            }.map {
                // The validate and set-shipping replies are dropped, so observers get back the
                // same UserAddress that went in.
                address
            }
    }

    fun hasItemsInCart() = !cartHolder.isCartEmpty()

    fun cancelGeocode() {
        geocodeDisposable.dispose()
    }

    /**
     * The selected city is wrapped by CityStateMapper, and any failure goes to geocodeLiveData
     * rather than errorLiveData.
     */
    fun loadCities() {
        runInteractor(
            CartLoadState(
                cityRepository.getSelectedCity().map(CityStateMapper),
                cityListLiveData,
                geocodeLiveData
            )
        )
    }

    fun changeRegionAndSetShipping(
        addressValidationResponse: AddressValidationResponse,
        address: UserAddress,
    ) {
        // The cart is only cleared when it still holds something
        val o1 = if (hasItemsInCart()) cartRepository.clearCartRequest() else Single.just(CartData())

        val uid = addressValidationResponse.restaurantId
        val x = ShippingAddress(AddressWithRestaurant(address, uid))

        // The shipping address is set only after the cart step succeeds. Once it is set, the
        // selected city and shippingLiveData are updated in that order.
        val o2 = o1.flatMap {
            addressRepository.setShippingAddress(x)
        }.doOnSuccess {
            cityRepository.setSelectedCity(addressValidationResponse.city)
            // postValue works from whatever thread doOnSuccess runs on.
            shippingLiveData.postValue(address)
        }

        // There is no result LiveData here because doOnSuccess already posts the address, but
        // errors from any step still reach errorLiveData.
        runInteractor(CartLoadState(o2, null, errorLiveData))
    }

    fun setAddress(address: UserAddress) {
        // Checked before validateAndSave so that a missing geo is only logged, with no error state
        // shown.
        if (address.geo == null) {
            Logger.error("no coordinates")
            return
        }

        runInteractor(CartLoadState(validateAndSave(address), shippingLiveData, errorLiveData))
    }

    fun saveAddress(userAddress: UserAddress, setShippingAddress: Boolean) {
        val observable = addressRepository.updateAddress(userAddress)
        requestAddress(userAddress, observable, setShippingAddress)
    }

    fun setShippingAddressOnly(userAddress: UserAddress, setShippingAddress: Boolean) {
        val observable = addressRepository.createAddress(userAddress)
        requestAddress(userAddress, observable, setShippingAddress)
    }

    fun geocode(latitude: Double, longitude: Double) {
        // Disposing the previous request keeps only the latest coordinates. For example, two calls
        // made 100 ms apart cancel the first call during its timer, so only the second geocode
        // runs.
        geocodeDisposable.dispose()
        // Waits 300 ms before geocoding so that a newer request can cancel this one
        geocodeDisposable = runInteractor(
            CartLoadState(
                Single.timer(300, TimeUnit.MILLISECONDS)
                    .flatMap {
                        addressRepository.getGeocode(latitude, longitude)
                    },
                regionLiveData,
                geocodeLiveData
            )
        )
    }

    /**
     * Wraps the Box<City> in a DataResult without changing it.
     */
    private object CityStateMapper : (Box<City>) -> DataResult<Box<City>> {
        override fun invoke(v: Box<City>): DataResult<Box<City>> = DataResult(v)
    }
}
