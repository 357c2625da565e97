/*
 * One pager page per order. It inflates the item layout, shows the order number, the delivery or
 * pickup mode, and a status text driven by its own presenter, and reports taps to the click
 * listener. The presenter is created once per holder and reused on every bind; setOrder restarts
 * its timer and recycle stops it.
 */
package activeorders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import com.telvavik.yakitoriya.utils.ResourceManager
import app.base.Layouts
import app.base.StringRes
import app.binding.OrderStatusesBinding

class OrderViewHolder(
    parent: ViewGroup,
    lifecycleScope: LifecycleCoroutineScope,
    private val listener: OrdersAdapter.OrderClickListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_active_order, parent, false)) {

    private val binding = OrderStatusesBinding.bind(itemView)
    private val presenter: OrderStatusPresenter

    init {
        binding.statusesView.darkBackground = false
        // Each presenter update writes the text to countText and passes the status to
        // statusesView, so both always show the same status.
        presenter = OrderStatusPresenter(
            lifecycleScope = lifecycleScope,
            resourceManager = ResourceManager(itemView.context),
            texts = OrderStatusPresenter.statusTexts,
            object : OrderStatusPresenter.StatusTextListener {
                override fun onStatusText(status: OrderStatus, text: String) {
                    binding.countText.text = text
                    binding.statusesView.setState(status)
                }
            },
        )
    }

    /**
     * The click listener is set again on each bind so a tap reports the order currently bound, not
     * an earlier one.
     */
    fun bind(order: Order) {
        binding.titleText.text = itemView.context.getString(StringRes.order_number, order.id.toString())
        binding.statusesView.setMode(order.isDelivery)
        presenter.setOrder(order)
        itemView.setOnClickListener { listener.onOrderClick(order) }
    }

    /**
     * The adapter calls this when the row is recycled, so its per-second timer stops.
     */
    fun recycle() {
        presenter.stopTimer()
    }
}
