package ui.orders

import com.telvavik.yakitoriya.data.model.Order

/**
 * One row of the orders list: an order, and whether it came from the completed-orders pages rather
 * than the active orders that head the first page.
 */
data class OrderItem(
    val order: Order,
    val isCompleted: Boolean = false
)
