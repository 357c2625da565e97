/*
 * Shows the user's saved addresses in a paged list and keeps the adapter, the empty, loading and
 * error flipper and the add button in step with the view model. Pages arrive through addresses and
 * are appended, while addressesError reports load state. Deleting takes two steps: the adapter
 * callback stores the tapped position and asks the view model, then deleteResult removes that row.
 * Addresses saved on the detail screen come back as a fragment result and are upserted, and
 * selectedPosition links each delete request to its result or error.
 */
package addresslist

import app.base2.BaseBindingFragment
import app.address.detail.AddressDetailFragment
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.AddressAnimations
import app.base.DimenIds
import app.base.StringRes
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.ui.address.list.AddressListViewModel
import com.telvavik.yakitoriya.utils.BundleUtils
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.dpToPx
import app.binding.FlipperListBinding
import app.base2.DataResult
import javax.inject.Inject
import app.analytics.Analytics2
import app.util.showSnackbar
import state.ViewState
import state.ViewState.ErrorState
import state.ViewState.LoadingState
import state.ViewState.Success

internal class AddressListFragment : Hilt_AddressListFragment<FlipperListBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FlipperListBinding =
        FlipperListBinding.inflate(inflater, container, false)

    @Inject
    lateinit var addressAdapter: AddressAdapter
    @Inject
    lateinit var analytics: Analytics2

    private val viewModel by viewModels<AddressListViewModel>()
    /**
     * Row awaiting a delete result; null when no delete is pending, so a result that arrives
     * without a pending delete is ignored.
     */
    private var selectedPosition: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        analytics.trackAddress()

        viewModel.addressesError.observe(viewLifecycleOwner, ::onAddressState)
        observeState()
        viewModel.addresses.observe(viewLifecycleOwner, ::onAddressListLoaded)

        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }

        binding.list.apply {
            adapter = addressAdapter
            addItemDecoration(AddressItemDecoration())
            // Each ACTION_DOWN redraws every row and is consumed by returning true, so the list's
            // own touch handling never gets that down event; all other events pass through with
            // false.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    addressAdapter.notifyDataSetChanged()
                    return@setOnTouchListener true
                }
                false
            }
        }

        viewModel.deleteResult.observe(viewLifecycleOwner, ::onAddressDeleted)

        viewModel.setupPagination(binding.list)

        binding.button.setOnClickListener { onAddButtonClick(it) }

        addressAdapter.listener = object : AddressAdapter.AddressListener {
            override fun onAddressClick(userAddress: UserAddress) {
                navigator.openFragment(AddressDetailFragment.newInstance(userAddress, true))
            }

            override fun onAddressDelete(userAddress: UserAddress, position: Int) {
                selectedPosition = position
                // Passes the address id, or 0 when it is null.
                viewModel.loadAddress(userAddress.id ?: 0)
            }
        }

        navigator.listenFragmentResult("request_address_detail_add", this) { _, bundle ->
            val address = BundleUtils.getCompat(
                bundle, "result_user_address", UserAddress::class.java
            )
            // A null result is dropped, but the empty state is still checked again.
            address?.let(addressAdapter::upsertAddress)
            updateEmptyState()
        }
    }

    private fun onAddressDeleted(response: Empty) {
        // Does nothing unless a delete was requested; the position is cleared after use so a
        // repeated result cannot remove a second row.
        selectedPosition?.let {
            addressAdapter.removeAddressAt(it)
            updateEmptyState()
            selectedPosition = null
        }
    }

    private fun onAddButtonClick(view: View) {
        analytics.trackAddNewAddress()
        navigator.openFragment(AddressDetailFragment.newInstance(null, true))
    }

    private fun showEmptyState() = with(binding.flipper) {
        animationViewEmpty.setAnimation(AddressAnimations.emptyList)
        textEmpty.setText(StringRes.addressListEmpty)
        showEmptyState()
    }

    private fun updateEmptyState() {
        if (addressAdapter.itemCount == 0) {
            showEmptyState()
        } else {
            binding.flipper.showDataState()
        }
    }

    private fun observeState() = with(viewModel) {
        // On a failed delete the pending row is redrawn, so its bind closes the swipe layout
        // again, and a snackbar appears only while the fragment still has a view.
        val onErrorState = { state: ErrorState ->
            selectedPosition?.let { addressAdapter.notifyItemChanged(it) }
            this@AddressListFragment.view?.let {
                it.showSnackbar(errorHandler.getErrorMessage(state.error))
            }
        }
        deleteError.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ErrorState -> onErrorState(state)
                else -> {}
            }
        }
    }

    /**
     * Drives the loading, error and empty screens only while the adapter is empty, so an error on
     * a later page leaves the existing rows on screen; the add button appears once a load
     * succeeds.
     */
    private fun onAddressState(state: ViewState) {
        val isLoading = state is LoadingState
        viewModel.loading = isLoading

        if (addressAdapter.itemCount == 0) {
            binding.button.visibility = View.GONE
            if (isLoading) {
                binding.flipper.showLoadingState()
            }
            if (state is ErrorState) {
                // Retry restarts pagination on the same list.
                binding.flipper.setRetryMethod { viewModel.setupPagination(binding.list) }
                binding.flipper.setStateError(state)
            }
        }

        if (state is Success) {
            binding.button.visibility = View.VISIBLE
            updateEmptyState()
        }
    }

    /**
     * A null data payload changes nothing. An empty page shows the empty state only when no rows
     * were loaded before, so a final empty page keeps the earlier rows.
     */
    private fun onAddressListLoaded(result: DataResult<ListResponse<UserAddress>>) = result.data?.let {
        viewModel.totalCount = it.data.total
        if (it.data.items.isNotEmpty()) {
            addressAdapter.addAddresses(it.data.items)
            binding.flipper.showDataState()
        } else if (addressAdapter.itemCount == 0) {
            showEmptyState()
        }
    }

    private fun onNavigationClick(view: View) {
        navigator.popFragment()
    }

    internal companion object {
        fun newInstance() = AddressListFragment()
    }

    /**
     * Pads each list item: the first item gets extra top space and the last one
     * the list's bottom offset.
     */
    private inner class AddressItemDecoration : RecyclerView.ItemDecoration() {
        private fun isFirstItem(positio: Int): Boolean = positio == 0
        /**
         * Compares against the adapter's current count, so with no items a position of -1
         * (NO_POSITION) counts as last.
         */
        private fun isLastItem(positio: Int): Boolean = positio == addressAdapter.itemCount - 1

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Sets the child's own padding rather than outRect. First row: 16dp top and 12dp
            // bottom; last row: no top padding and the list bottom offset; other rows: 12dp
            // bottom. A single row counts as first, so its bottom gets 12dp and not the list
            // offset.
            val position = parent.getChildAdapterPosition(view)
            val topPadding = dpToPx(16)
            val bottomPadding = dpToPx(12)
            val listBottomPadding = resources.getDimensionPixelOffset(DimenIds.listBottomPadding)
            view.setPadding(
                0, when {
                    isFirstItem(position) -> topPadding
                    isLastItem(position) -> 0
                    else -> 0
                }, 0, when {
                    isFirstItem(position) -> bottomPadding
                    isLastItem(position) -> listBottomPadding
                    else -> bottomPadding
                }
            )
        }
    }
}
