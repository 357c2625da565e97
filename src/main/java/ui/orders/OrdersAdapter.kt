package ui.orders

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.telvavik.yakitoriya.data.model.Order

/**
 * The paged orders list: active orders first, then the completed ones, one OrderViewHolder each.
 */
class OrdersAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: OrderClickListener,
) : PagingDataAdapter<OrderItem, OrderViewHolder>(OrderItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(parent, lifecycleScope, listener)
    }

    /**
     * A placeholder row (null) is left as it is; placeholders are off in the pager config.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it.order) }
    }

    /**
     * The status timer of a holder is stopped before it is reused for another order.
     */
    override fun onViewRecycled(holder: OrderViewHolder) {
        holder.recycle()
        super.onViewRecycled(holder)
    }

    fun interface OrderClickListener {
        fun onOrderClick(order: Order)
    }

    /**
     * The same order can head page 0 as an active order and come again later as a completed one,
     * so rows are told apart by order id and origin.
     */
    private object OrderItemDiff : DiffUtil.ItemCallback<OrderItem>() {
        override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean =
            oldItem.order.id == newItem.order.id && oldItem.isCompleted == newItem.isCompleted

        override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean =
            oldItem == newItem
    }
}
