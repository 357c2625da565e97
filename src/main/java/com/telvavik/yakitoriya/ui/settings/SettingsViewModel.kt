/*
 * Backs a settings screen that shows the current city, the city list and three notification
 * toggles. Each load method reads one toggle from settingsRepository into its own LiveData.
 * updateSubscriptions stores each flag, publishes it, then sends all three to updateSettings,
 * whose outcome lands in a private LiveData that nothing outside can observe. City loading starts
 * in init, and analytics is lateinit, so it must be assigned before selectCity is called.
 */
package com.telvavik.yakitoriya.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.Analytics2
import app.base2.DataResult
import app.base2.DisposingViewModel
import interactor.ViewStateObservableLoadAction as CartLoadState
import app.repository.CartStore
import app.repository.CitiesRepository
import app.repository.CitySettingsRepository
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.data.remote.response.CitiesData
import io.reactivex.rxjava3.core.Single
import state.ViewState

class SettingsViewModel(
    private val settingsRepository: CitySettingsRepository,
    private val cartHolder: CartStore,
    private val cityRepository: CitiesRepository
) : DisposingViewModel() {

    val citiesResult = MutableLiveData<ViewState>()
    val newsletterState = MutableLiveData<DataResult<Boolean>>()
    val pushState = MutableLiveData<DataResult<Boolean>>()
    val smsState = MutableLiveData<DataResult<Boolean>>()
    val cityName = MutableLiveData<City>()

    private val subscriptionResult = MutableLiveData<ViewState>()
    private val extraState = MutableLiveData<Unit>()
    private val citiesSource = MutableLiveData<Pair<CitiesData, Int>>()
    /**
     * Keeps only the cities list from CitiesData, still paired with the step that was passed to
     * loadCities.
     */
    val cities = citiesSource.map { pair -> pair.first.cities to pair.second }
    lateinit var analytics: Analytics2

    init {
        loadCities()
        loadCityName()
    }

    private fun subscribe(
        newsletter: Boolean?,
        pushNotification: Boolean?,
        smsNotification: Boolean
    ) {
        val result = settingsRepository.updateSettings(
            newsletter,
            pushNotification,
            smsNotification
        )
        runInteractor(CartLoadState(result, state = subscriptionResult))
    }

    /**
     * The step is zipped with the fetch so the result shows which call it answers: loadCities(2)
     * emits the pair (fetched data, 2).
     */
    fun loadCities(step: Int = 0) {
        val observable =
            Single.zip(cityRepository.fetchCities(), Single.just(step)) { cities, step1 -> cities to step1 }
        runInteractor(CartLoadState(observable, citiesSource, citiesResult))
    }

    private fun loadCityName() {
        cityName.value = settingsRepository.getCity()
    }

    /**
     * The mapping is newsletter to the order flag, push to the promo flag and sms to the news
     * flag, and the load methods below read back through the same mapping.
     */
    fun updateSubscriptions(newsletter: Boolean, push: Boolean, sms: Boolean) {
        settingsRepository.setOrderNotificationEnabled(newsletter)
        newsletterState.value = DataResult(newsletter)
        settingsRepository.setPromoNotificationEnabled(push)
        pushState.value = DataResult(push)
        settingsRepository.setNewsNotificationEnabled(sms)
        smsState.value = DataResult(sms)
        subscribe(newsletter, push, sms)
    }

    fun loadNewsletter() {
        newsletterState.value = DataResult(settingsRepository.isOrderNotificationEnabled())
    }

    fun loadPushNotification() {
        pushState.value = DataResult(settingsRepository.isPromoNotificationEnabled())
    }

    fun loadSmsNotification() {
        smsState.value = DataResult(settingsRepository.isNewsNotificationEnabled())
    }

    /**
     * True when the stored cart has no items.
     */
    fun isCartEmpty(): Boolean  = cartHolder.getCartData().cart.items.isEmpty()

    /**
     * Logs the choice first, then stores it, then re-reads the city so that cityName shows what
     * the repository now returns.
     */
    fun selectCity(city: City) {
        analytics.logChooseRegion(city.id.toString(),city.name.toString())
        settingsRepository.selectCity(city)
        loadCityName()
    }
}
