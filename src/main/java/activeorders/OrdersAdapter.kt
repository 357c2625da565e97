/*
 * Feeds the order list to the pager. It creates holders that share one lifecycle scope and one
 * click listener, binds them by position and stops their timers when they are recycled.
 */
package activeorders

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.Order

class OrdersAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: OrderClickListener,
) : RecyclerView.Adapter<OrderViewHolder>() {

    private var orders: List<Order> = emptyList()

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    /**
     * The holder's timer is stopped before the view goes back to the pool.
     */
    override fun onViewRecycled(holder: OrderViewHolder) {
        holder.recycle()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(parent, lifecycleScope, listener)
    }

    override fun getItemCount(): Int = orders.size

    /**
     * notifyDataSetChanged rebinds every visible page and also alerts registered observers, such
     * as the page indicator.
     */
    fun setOrders(orders: List<Order>) {
        this.orders = orders
        notifyDataSetChanged()
    }

    fun interface OrderClickListener {
        fun onOrderClick(order: Order)
    }
}
