/*
 * Shows the view model's active orders as pages in a pager with a page indicator, and opens the
 * order details screen when a page is tapped. The init block links the adapter to the pager and
 * indicator, then starts observing the orders for the lifecycle owner's lifetime. Each time the
 * orders change, the controller may first open the earliest preparing order. It then refreshes the
 * adapter and visibilities and tells the listener. A flag in FlagStore state limits that automatic
 * opening to once while the flag stays set.
 */
package activeorders

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import com.telvavik.yakitoriya.ui.catalog.CatalogViewModel
import com.telvavik.yakitoriya.utils.FlagStore
import com.telvavik.yakitoriya.utils.FragmentNavigator
import ui.orderdetails.OrderDetailsFragment
import app.binding.ShopDetailsBinding

class ActiveOrdersController(
    private val binding: ShopDetailsBinding,
    private val router: FragmentNavigator,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CatalogViewModel,
) {

    /**
     * The adapter gets the owner's lifecycle scope, so each page's status timer runs within that
     * lifecycle; a tap on a page goes to openOrder.
     */
    private val adapter = OrdersAdapter(lifecycleOwner.lifecycleScope) { order ->
        openOrder(order)
    }

    /** Told whether the orders pager is shown, each time the orders change. */
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * Replaces any earlier listener. Only order updates that arrive after this call reach it;
     * earlier ones are not repeated.
     */
    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    init {
        binding.pagerLayout.adapter = adapter
        binding.pageIndicator.setViewPager(binding.pagerLayout)
        // The indicator has to hear the adapter's data changes so it can redraw its page count
        // when setOrders notifies.
        adapter.registerAdapterDataObserver(binding.pageIndicator.adapterDataObserver)
        observeOrders()
    }

    private fun observeOrders() {
        viewModel.activeOrders.observe(lifecycleOwner) { orders ->
            openFirstPreparingOrder(orders)
            adapter.setOrders(orders)
            binding.pagerLayout.visibility = if (orders.isNotEmpty()) View.VISIBLE else View.GONE
            // Example: one order shows the pager but hides the indicator, two orders show both,
            // and no orders hide both.
            binding.pageIndicator.visibility = if (orders.size > 1) View.VISIBLE else View.GONE
            listener?.invoke(orders.isNotEmpty())
        }
    }

    private fun openOrder(order: Order) {
        router.openFragment(OrderDetailsFragment.newInstance(order))
    }

    /**
     * Keeps only PREPARE orders, sorts them by ascending date and takes the first, so orders dated
     * 10:05 and 10:00 open the 10:00 one. The flag is set after every update, even one with no
     * preparing order, so only the first update while the flag is false can open anything.
     */
    private fun openFirstPreparingOrder(orders: List<Order>) {
        // The earliest preparing order is opened automatically only once
        val order = orders
            .filter { it.status == OrderStatus.PREPARE }
            .sortedWith(OrderDateComparator)
            .firstOrNull()
        if (!FlagStore.state.preparingOrderShown && order != null) openOrder(order)
        FlagStore.state.preparingOrderShown = true
    }

    /**
     * Sorts ascending by date so the earliest order comes first.
     */
    private object OrderDateComparator : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int = compareValues(o1.date, o2.date)
    }
}
