package com.telvavik.yakitoriya.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base2.DataResult
import app.base2.DisposingViewModel
import app.home.BottomNavigationItem
import app.input.RxUtils
import app.repository.AuthRepository
import app.repository.CartStore
import app.repository.CitiesRepository
import app.repository.UserRepository
import com.telvavik.yakitoriya.data.livadata.ActiveOrdersLiveData
import com.telvavik.yakitoriya.data.livadata.AuthorisationErrorLiveData
import com.telvavik.yakitoriya.data.model.City
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import state.ViewState
import ui.catalog.HomeAddressAnimationInfo

/**
 * The activity-wide state of the home screen: the selected tab, the cities and the chosen one, the
 * cart, the active orders, and the way back to a valid session after the server rejected the
 * user's token.
 */
class MainViewModel(
    val activeOrders: ActiveOrdersLiveData,
    val cartHolder: CartStore,
    private val authRepository: AuthRepository,
    private val citiesRepository: CitiesRepository,
    private val userRepository: UserRepository,
    private val authorisationErrorLiveData: AuthorisationErrorLiveData,
    val homeAddressAnimationInfo: HomeAddressAnimationInfo
) : DisposingViewModel() {

    private val mutableNavigationLiveData = MutableLiveData<BottomNavigationItem>()
    val navigationLiveData: LiveData<BottomNavigationItem>
        get() = mutableNavigationLiveData

    private var cities: List<City>? = null
    private val citiesLiveData = MutableLiveData<ViewState>()
    private val selectedCityLiveData = MutableLiveData<Int?>(citiesRepository.selectedCityId)

    /**
     * Whether the user was signed in when the server rejected the session: such a user is asked
     * to sign in again, a guest only gets an error message.
     */
    private val deliveryModeLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<ViewState>()

    fun navigate(item: BottomNavigationItem) {
        mutableNavigationLiveData.postValue(item)
    }

    fun getCities(): List<City>? = cities

    fun getCitiesLiveData(): LiveData<ViewState> = citiesLiveData

    fun getSelectedCityLiveData(): LiveData<Int?> = selectedCityLiveData

    fun loadCities() {
        citiesRepository.fetchCities()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { citiesLiveData.value = ViewState.loading() }
            .subscribe({
                cities = it.cities
                citiesLiveData.value = ViewState.success()
            }, {
                citiesLiveData.value = ViewState.error(it)
            })
            .addDisposable()
    }

    fun selectCity(city: City) {
        citiesRepository.setSelectedCity(city)
        selectedCityLiveData.value = city.id
    }

    fun refreshSelectedCity() {
        selectedCityLiveData.value = citiesRepository.selectedCityId
    }

    /**
     * Reloads the user from the server for a signed-in user; the repository keeps and publishes it.
     */
    fun refreshUser() {
        if (authRepository.isAnonymous()) return
        userRepository.getUser()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, RxUtils.defaultError())
            .addDisposable()
    }

    fun fetchOrders() {
        activeOrders.fetchOrdersOnce()
    }

    /**
     * Emits once per rejected session.
     */
    fun getAuthorisationErrorLiveData(): LiveData<DataResult<Boolean>> =
        authorisationErrorLiveData.map { DataResult(true) }

    fun getLoadingLiveData(): LiveData<ViewState> = loadingLiveData

    fun getDeliveryModeLiveData(): LiveData<Boolean> = deliveryModeLiveData

    /**
     * Drops the rejected session: the device is registered again as a guest. The loading state
     * tells the activity when that is done.
     */
    fun toggleDeliveryMode() {
        deliveryModeLiveData.value = !authRepository.isAnonymous()
        authRepository.registerDevice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingLiveData.value = ViewState.loading() }
            .subscribe({
                loadingLiveData.value = ViewState.success()
            }, {
                loadingLiveData.value = ViewState.error(it)
            })
            .addDisposable()
    }
}
