package ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AddressAnimations
import app.base2.BaseBindingFragment
import app.binding.FlipperToolbarBinding
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.ui.orders.OrdersViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import ui.orderdetails.OrderDetailsFragment

/**
 * The user's orders, paged: the active orders first, then the completed ones newest first. A tap
 * opens the order's details.
 */
class OrdersFragment : Hilt_OrdersFragment<FlipperToolbarBinding>() {

    private val viewModel by viewModels<OrdersViewModel>()

    private lateinit var ordersAdapter: OrdersAdapter

    private var pagesSubscription: Disposable = Disposable.disposed()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FlipperToolbarBinding =
        FlipperToolbarBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per screen, so the active-orders subscription is not repeated for each new view.
        viewModel.observeOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.orders)
        binding.toolbar.setNavigationOnClickListener { navigator.popFragment() }

        ordersAdapter = OrdersAdapter(viewLifecycleOwner.lifecycleScope) { order ->
            navigator.openFragment(OrderDetailsFragment.newInstance(order))
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = ordersAdapter
        ordersAdapter.addLoadStateListener { onLoadState(it.refresh) }
        binding.flipper.setRetryMethod { ordersAdapter.retry() }

        pagesSubscription = viewModel.createOrdersPager()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ordersAdapter.submitData(viewLifecycleOwner.lifecycle, it) }

        // An order gone from the active list has been completed or cancelled, so the pages are
        // loaded again to show it where it now belongs.
        viewModel.emptyState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { ordersAdapter.refresh() }
        }

        navigator.listenFragmentResult("order_details_order_deleted", this) { _, _ ->
            ordersAdapter.refresh()
        }
    }

    override fun onDestroyView() {
        pagesSubscription.dispose()
        super.onDestroyView()
    }

    /**
     * Loading and error fill the screen only while no order is shown yet; a finished load with
     * no orders shows the empty state.
     */
    private fun onLoadState(state: LoadState) {
        val isEmpty = ordersAdapter.itemCount == 0
        when (state) {
            is LoadState.Loading -> if (isEmpty) binding.flipper.showLoadingState()
            is LoadState.Error -> if (isEmpty) binding.flipper.setStateError2(state.error)
            is LoadState.NotLoading -> if (isEmpty) showEmptyState() else binding.flipper.showDataState()
        }
    }

    private fun showEmptyState() = with(binding.flipper) {
        animationViewEmpty.setAnimation(AddressAnimations.emptyList)
        textEmpty.setText(R.string.orders_empty)
        showEmptyState()
    }

    companion object {
        fun newInstance() = OrdersFragment()
    }
}
