/*
 * Fetches alerts from the API and keeps only those whose flag fits one screen: checkout, active
 * order or main page. Each accessor goes through fetchAlerts, and homeAlerts turns the one-time
 * fetch into a stream tied to active orders.
 */
package app.repository

import app.input.unwrapData
import com.telvavik.yakitoriya.data.model.Alert
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import io.reactivex.rxjava3.core.Single

class AlertRepository(
    private val apiService: YakitoriyaApiService,
    private val activeOrdersRepository: ActiveOrdersStore,
) {
    private fun fetchAlerts(type: Int?, condition: (Alert) -> Boolean): Single<List<Alert>> =
        apiService.getAlerts(type).unwrapData().map { it.alerts.filter(condition) }

    fun getCheckoutAlerts() = fetchAlerts(null, Alert::checkout)

    /**
     * Gives Java callers a separate getter name, because the default getter name would clash with
     * the getCheckoutAlerts function.
     */
    @get:JvmName("checkoutAlerts")
    val checkoutAlerts: Single<List<Alert>>
        get() = getCheckoutAlerts()

    fun getActiveOrderAlerts(type: Int): Single<List<Alert>> =
        fetchAlerts(type, Alert::activeOrder)

    // Main page alerts are hidden while there are active orders
    fun homeAlerts() = fetchAlerts(null, Alert::mainPage)
        .flatMapPublisher { alerts ->
            activeOrdersRepository.ordersFlowable()
                .map { activeOrders -> if (activeOrders.isNotEmpty()) listOf() else alerts }
        }
}
