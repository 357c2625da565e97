/*
 * Holds the active orders loaded from the order repository, and calls refreshOrders on the tips
 * orders store after every change to the list.
 */
package app.repository

import com.telvavik.yakitoriya.data.model.Order

class ActiveOrdersStore(
    private val ordersRepository: OrderRepository,
    authRepository: AuthRepository,
    private val ordersWithTipsRepository: OrdersTipsRepository,
) : OrdersStore(authRepository) {

    override fun fetchOrders() = ordersRepository.getActiveOrders()

    override fun setOrders(activeOrders: List<Order>) {
        super.setOrders(activeOrders)
        ordersWithTipsRepository.refreshOrders()
    }

    /**
     * A new order goes to the front of the list. Each add or remove also triggers that tips
     * refresh.
     */
    fun addOrder(order: Order) = setOrders(listOf(order) + getOrders())

    fun removeOrderById(orderId: Int) =
        setOrders(getOrders().filterNot { it.id == orderId })
}
