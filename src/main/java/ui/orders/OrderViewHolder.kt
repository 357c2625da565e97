/*
 * Inflates one order row and fills it with the order's price, number and delivery mode. An
 * OrderStatusPresenter pushes status updates into the status text, status view and date line
 * through a listener. That listener reads the order field, so bind stores the order before handing
 * it to the presenter. recycle stops the presenter's timer.
 */
package ui.orders

import activeorders.OrderStatusPresenter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import com.telvavik.yakitoriya.utils.ResourceManager
import app.binding.OrderItemBinding
import app.base.Layouts
import app.base.StringRes
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewHolder for an order item in the orders list.
 * Uses [OrderStatusPresenter] to keep the status views up to date.
 */
class OrderViewHolder(
    parent: ViewGroup,
    lifecycleScope: LifecycleCoroutineScope,
    private val listener: OrdersAdapter.OrderClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(Layouts.itemOrder, parent, false)
) {

    private val binding = OrderItemBinding.bind(itemView)

    /**
     * Set on each bind and read by the status callback; if the presenter calls back before the
     * first bind, reading this throws.
     */
    private lateinit var order: Order

    // ---------- Status presenter ----------

    private val stateController = OrderStatusPresenter(
        lifecycleScope = lifecycleScope,
        resourceManager = ResourceManager(itemView.context),
        texts = OrderStatusPresenter.statusTexts,
        delegate = object : OrderStatusPresenter.StatusTextListener {

            override fun onStatusText(status: OrderStatus, text: String) {
                binding.statusText.text = text
                binding.statusView.setState(status)
                // The date line is rebuilt on every status update because its wording depends on
                // whether the status is completed.
                binding.dateText.text = formatOrderDateTime(status, order)
            }
        }
    )

    init {
        binding.statusView.applyDotSizes()
    }

    // ---------- Bind ----------

    fun bind(order: Order) {
        // This must come before setOrder below, since the presenter's callback formats the date
        // from this field.
        this.order = order

        val total = order.total.total
        binding.totalPrice.text = total.formatPrice(itemView.resources)
        binding.orderNumber.text =
            itemView.context.getString(StringRes.orderNumber, order.id.toString())

        binding.statusView.setMode(order.isDelivery)
        stateController.setOrder(order)

        // The listener is set again on each bind, so a reused row reports the order it currently
        // shows.
        itemView.setOnClickListener { onItemClick(order, it) }
    }

    private fun onItemClick(order: Order, view: View) {
        listener.onOrderClick(order)
    }

    /** Stops the status presenter's timer. */
    fun recycle() {
        stateController.stopTimer()
    }

    // ---------- Formatting ----------

    private fun formatOrderDateTime(status: OrderStatus, order: Order): String {
        // An order with no creation time gets an empty date line.
        val dt = order.createdAt ?: return ""
        val resId = if (status.isCompleted()) StringRes.orderDateCompleted else StringRes.orderDateInProgress
        return itemView.resources.getString(
            resId,
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dt),
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(dt)
        )
    }
}
