/*
 * Shows the user's promo codes as a paged list. The view model's paginator is attached to the
 * recycler and loads the pages. Each page goes to onPageLoaded, which stores the total and appends
 * rows to the injected adapter. Loading and error states go to onStateChanged, which switches the
 * state flipper and sets the paginator's loading flag. The adapter and its tap handler are wired
 * before the observers and the paginator, so a page delivered at once has a list to go into.
 */
package promocodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBindingFragment
import app.base2.DataResult
import app.binding.RecyclerStateToolbarBinding
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.Promo
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment
import com.telvavik.yakitoriya.ui.promocode.list.PromoCodesViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject
import state.ViewState

/**
 * The user's personal promo codes, paged; a tap opens the promo.
 */
class PromoCodesFragment : Hilt_PromoCodesFragment<RecyclerStateToolbarBinding>() {

    /**
     * Filled by injection when the fragment attaches. It belongs to the fragment, not the view, so
     * its rows outlive a view rebuild.
     */
    @Inject
    lateinit var promoCodesAdapter: PromoCodesAdapter

    private val viewModel: PromoCodesViewModel by viewModels()

    companion object {
        fun newInstance() = PromoCodesFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecyclerStateToolbarBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.promocodes)
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }

        promoCodesAdapter.onPromoClick = ::openPromo
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = promoCodesAdapter

        // Both observers use viewLifecycleOwner, so delivery stops when the view is destroyed and
        // the handlers never touch a binding that is gone.
        viewModel.promoCodes.observe(viewLifecycleOwner) { onPageLoaded(it as DataResult<*>) }
        viewModel.errors.observe(viewLifecycleOwner) { onStateChanged(it as ViewState) }

        // The paginator asks for the first page itself, and for the next ones while scrolling.
        viewModel.attachRecyclerView(binding.recyclerView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPageLoaded(result: DataResult<*>) {
        // Each page is added once; the adapter keeps the codes while the view is recreated.
        val page = (result.getContentIfNotHandled() as ListResponse<Promo>? ?: return).data
        // Each page overwrites the stored total on the view model.
        viewModel.totalCount = page.total
        promoCodesAdapter.addPromos(page.items)
    }

    private fun onStateChanged(state: ViewState) {
        // While a page loads the paginator must not ask for it again.
        viewModel.isLoading = state is ViewState.LoadingState
        // Loading shows the spinner only while the list is empty, so a later page loads under the
        // rows already shown. Any state other than loading or error picks between the empty view
        // and the data view by row count.
        when (state) {
            is ViewState.LoadingState -> if (promoCodesAdapter.itemCount == 0) binding.stateFlipper.showLoadingState()
            is ViewState.ErrorState -> {
                binding.stateFlipper.setStateError(state)
                // Retry attaches the recycler to the paginator again, which starts the page
                // request over.
                binding.stateFlipper.setRetryMethod { viewModel.attachRecyclerView(binding.recyclerView) }
            }
            else -> if (promoCodesAdapter.itemCount == 0) binding.stateFlipper.showEmptyState()
                else binding.stateFlipper.showDataState()
        }
    }

    private fun openPromo(promo: Promo) {
        // Only the promo's id goes to the detail screen.
        navigationController.openFragment(PromoDetailFragment.newInstanceWithPromoId(promo.id))
    }
}
