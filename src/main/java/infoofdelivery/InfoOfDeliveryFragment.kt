/*
 * Shows the delivery terms held by InfoOfDeliveryViewModel. Each LiveData of the view model is
 * observed and written into its own view, two injected adapters fill the two lists, and loadState
 * drives the state flipper. Observers are tied to viewLifecycleOwner, so they stop when the view
 * is destroyed and are registered again with a new view. A failed load offers a retry that calls
 * loadInfo again.
 */
package infoofdelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBindingFragment
import app.binding.BrowseScreenBinding
import com.telvavik.yakitoriya.data.model.InfoDeliverySpecification
import com.telvavik.yakitoriya.data.model.LegendItem
import com.telvavik.yakitoriya.ui.infoofdelivery.InfoOfDeliveryViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject
import state.ViewState

/**
 * The delivery terms: the description, the conditions, work times, minimum order and delivery
 * price, and the delivery zones with their legend.
 */
class InfoOfDeliveryFragment : Hilt_InfoOfDeliveryFragment<BrowseScreenBinding>() {

    /**
     * Written by InfoOfDeliveryFragmentInjector during injection; being lateinit, it throws if
     * read before that.
     */
    @Inject
    lateinit var deliveryConditionsAdapter: DeliveryConditionsAdapter

    @Inject
    lateinit var deliveryInfoAdapter: DeliveryInfoAdapter

    private val viewModel: InfoOfDeliveryViewModel by viewModels()

    companion object {
        fun newInstance() = InfoOfDeliveryFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BrowseScreenBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }

        // Each list needs a layout manager before it can show rows; both stack their rows
        // vertically.
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.adapter = deliveryConditionsAdapter
        binding.secondaryList.layoutManager = LinearLayoutManager(requireContext())
        binding.secondaryList.adapter = deliveryInfoAdapter

        // The description is HTML and is loaded with no base URL.
        viewModel.description.observe(viewLifecycleOwner) { description ->
            binding.webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null)
        }
        // Only InfoDeliverySpecification entries are kept; elements of any other type are dropped.
        viewModel.specifications.observe(viewLifecycleOwner) { specifications ->
            deliveryConditionsAdapter.setConditions(specifications.filterIsInstance<InfoDeliverySpecification>())
        }
        viewModel.workTimes.observe(viewLifecycleOwner) { binding.dateText.text = it }
        viewModel.minOrderPrice.observe(viewLifecycleOwner) { binding.titleText.text = it }
        viewModel.deliveryPrice.observe(viewLifecycleOwner) { binding.priceText.text = it }
        viewModel.zones.observe(viewLifecycleOwner) { binding.statusText.text = it }
        viewModel.legend.observe(viewLifecycleOwner) { legend ->
            deliveryInfoAdapter.setLegend(legend.filterIsInstance<LegendItem>())
        }
        viewModel.loadState.observe(viewLifecycleOwner) { onStateChanged(it as ViewState) }
    }

    /**
     * Loading shows the loading state, an error shows the error with a retry, and every other
     * state, success included, shows the data.
     */
    private fun onStateChanged(state: ViewState) {
        when (state) {
            is ViewState.LoadingState -> binding.stateFlipper.showLoadingState()
            is ViewState.ErrorState -> {
                binding.stateFlipper.setStateError(state)
                binding.stateFlipper.setRetryMethod { viewModel.loadInfo() }
            }
            else -> binding.stateFlipper.showDataState()
        }
    }
}
