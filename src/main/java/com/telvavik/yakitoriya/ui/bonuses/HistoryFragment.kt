/*
 * Page results and screen states come from the view model as two separate streams. The view
 * model's paginator loads pages as the list scrolls. Each page's total goes back to the view model
 * and its items are appended to BonusHistoryAdapter. A separate ViewState stream switches the
 * flipper between loading, error, empty and data views.
 */
package com.telvavik.yakitoriya.ui.bonuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LinearRecyclerToolbarBinding
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.ui.bonuses.BonusesViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import state.ViewState

/**
 * The history of the user's bonus points, paged.
 */
class HistoryFragment : Hilt_HistoryFragment<LinearRecyclerToolbarBinding>() {

    private val historyAdapter = BonusHistoryAdapter()

    private val viewModel: BonusesViewModel by viewModels()

    companion object {
        fun newInstance() = HistoryFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LinearRecyclerToolbarBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.history)
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = historyAdapter

        viewModel.bonuses.observe(viewLifecycleOwner) { result ->
            // Each page is added once; the adapter keeps the entries while the view is recreated.
            val page = result.getContentIfNotHandled()?.data ?: return@observe
            // The total from the server reaches the view model before the rows of the same page
            // are appended.
            viewModel.setTotalCount(page.total)
            historyAdapter.addTransactions(page.items)
        }
        // Loading and errors do not arrive with the pages; they come from bonusesError, a separate
        // ViewState stream.
        viewModel.bonusesError.observe(viewLifecycleOwner, ::onStateChanged)

        // The paginator asks for the first page itself, and for the next ones while scrolling.
        viewModel.attachRecyclerView(binding.recyclerView)
    }

    private fun onStateChanged(state: ViewState) {
        // Every state updates the loading flag, so an error, empty or success state sets it back
        // to false.
        viewModel.setLoading(state is ViewState.LoadingState)
        // The full-screen loading and empty views appear only while no rows are loaded; once rows
        // are shown, loading a later page leaves the list in view.
        when (state) {
            is ViewState.LoadingState -> if (historyAdapter.itemCount == 0) binding.flipper.showLoadingState()
            is ViewState.ErrorState -> {
                binding.flipper.setStateError(state)
                // Retry passes the number of rows already shown to loadBonuses, for example 40
                // after two pages of 20, rather than zero.
                binding.flipper.setRetryMethod { viewModel.loadBonuses(historyAdapter.itemCount) }
            }
            else -> if (historyAdapter.itemCount == 0) binding.flipper.showEmptyState()
                else binding.flipper.showDataState()
        }
    }
}
