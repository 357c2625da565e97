/*
 * Lets a debug screen choose which server endpoint the app uses and trigger an order notification.
 * The four candidate endpoints are read once from EndpointConfig when the view model is built. The
 * select methods push one of them into selectedEndpoint. markEndpointSelected turns a given
 * endpoint into one-shot Unit events for the view, and changeEndpoint saves a choice after wiping
 * preferences. observeOrderNotification fetches active orders, shows a notification for the first
 * one and reports the outcome through orderNotification.
 */
package com.telvavik.yakitoriya.ui.debug

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import interactor.LiveDataBinder
import state.ResultState
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.utils.NotificationHelper
import app.preferences.AppPreferences
import app.repository.EndpointConfig
import app.repository.OrderRepository

class DebugViewModel(private val preferencesStorage: AppPreferences,
                     private val endpointRepository: EndpointConfig,
                     private val ordersRepository: OrderRepository,
                     private val notificationsHelper: NotificationHelper) : DisposingViewModel() {

    /**
     * These four values are read only here, so a later setEndpoint does not change them, and
     * markEndpointSelected compares against these copies.
     */
    private val productionEndpoint = endpointRepository.getEndpoint()
    private val stagingEndpoint = endpointRepository.getDevEndpoint()
    private val developmentEndpoint = endpointRepository.getTestEndpoint()
    private val localEndpoint = endpointRepository.getBeaconEndpoint()

    val selectedEndpoint = MutableLiveData<String>()
    val productionSelected = MutableLiveData<Unit>()
    val nonProductionSelected = MutableLiveData<Unit>()
    val stagingSelected = MutableLiveData<Unit>()
    val developmentSelected = MutableLiveData<Unit>()
    val localSelected = MutableLiveData<Unit>()
    val otherSelected = MutableLiveData<Unit>()
    val endpointChanged = MutableLiveData<Unit>()
    val orderNotification = MutableLiveData<ResultState<Empty>>()

    fun selectProductionEndpoint() {
        selectedEndpoint.value = productionEndpoint
    }

    fun selectDevelopmentEndpoint() {
        selectedEndpoint.value = developmentEndpoint
    }

    fun selectLocalEndpoint() {
        selectedEndpoint.value = localEndpoint
    }

    fun selectStagingEndpoint() {
        selectedEndpoint.value = stagingEndpoint
    }

    /**
     * Each call fires exactly two events: one of production or nonProduction, then one of staging,
     * development, local or other. For example, passing the production endpoint yields
     * productionSelected plus otherSelected, as long as it differs from the other three values.
     */
    fun markEndpointSelected(endpoint: String) {
        if (endpoint == productionEndpoint) {
            productionSelected.value = Unit
        } else nonProductionSelected.value = Unit
        // This chain runs apart from the production test, and its order decides the match when two
        // values are the same string: staging, then development, then local.
        if (endpoint == stagingEndpoint) {
            stagingSelected.value = Unit
        } else if (endpoint == developmentEndpoint) {
            developmentSelected.value = Unit
        } else if (endpoint == localEndpoint) {
            localSelected.value = Unit
        } else otherSelected.value = Unit
    }

    fun observeOrderNotification() {
        // Only the first order triggers a notification. An empty list shows none, but the result
        // is still mapped to Empty.
        runSingleInteractor(LiveDataBinder(ordersRepository.getActiveOrders()
                .doOnSuccess { orders -> orders.firstOrNull()?.run { notificationsHelper.showOrderNotification(this) } }
                .map { Empty }, orderNotification))
    }

    fun changeEndpoint(endpoint: String) {
        // All preferences are cleared before the new endpoint is saved, and endpointChanged fires
        // only after both steps.
        preferencesStorage.clearAll()
        endpointRepository.setEndpoint(endpoint)
        endpointChanged.value = Unit
    }

}
