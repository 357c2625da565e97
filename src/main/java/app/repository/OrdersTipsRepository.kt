/*
 * Holds the orders that can take tips, refreshed by ActiveOrdersStore through refreshOrders. It
 * marks an order's tip suggestion as shown once the server accepts the tips update.
 */
package app.repository

import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.UpdateTipsRequestBody

class OrdersTipsRepository(
    private val ordersRepository: OrderRepository,
    authRepository: AuthRepository,
    private val apiService: YakitoriyaApiService,
) : OrdersStore(
    authRepository,
    false
) {
    override fun fetchOrders() = ordersRepository.getTipsEnabledOrders()

    private fun markOrderTipped(orderId: Int) {

        val orders = getOrders()
        // An unknown id leaves the list untouched.
        val order = orders.firstOrNull { it.id == orderId } ?: return
        val index = orders.indexOf(order)
        // Replaced at the same index so list order is kept. Only the shown flag changes.
        val newOrder = order.copy(tips = order.tips.copy(suggestShown = true))
        val newOrders = orders.toMutableList()
            .apply {
                set(index, newOrder)
            }

        setOrders(newOrders)
    }

    fun updateTipsInfo(orderId: Int) =
        apiService
            .updateTipsInfo(orderId, UpdateTipsRequestBody())
            .doOnComplete { markOrderTipped(orderId) }
}
