/*
 * Shows a list of cities for the user to choose from, loaded through the view model after the
 * location provider reports a location or reports that none is available. The provider gets its
 * callback and is started in onCreate, and a location is requested in onViewCreated. Either
 * callback then triggers loadCities, with or without the last location. Each batch of city data
 * fills the adapter and, when a city matches nearestRegionId, opens a dialog offering that city.
 * Choosing a city, from the list or the dialog, passes it to the view model and navigates to the
 * delivery tabs screen.
 */
package app.selectcity

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.DeliveryTabsFragment
import app.base.DrawableIds
import app.base.StringRes
import app.binding.RecyclerFlipperBinding
import app.ui.AppDialogBuilder
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.ui.selectcity.SelectCityViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import location.LocationProvider

class SelectCityFragment : Hilt_SelectCityFragment<RecyclerFlipperBinding>() {
    private val viewModel: SelectCityViewModel by viewModels()

    lateinit var locationProvider: LocationProvider

    lateinit var citiesAdapter: CityAdapter

    lateinit var analytics: app.analytics.Analytics2

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerFlipperBinding =
        RecyclerFlipperBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is set before start so that location results are routed to the view model.
        locationProvider.setCallback(LocationCallbacks())
        locationProvider.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addSystemInsetsPadding()

        // The loading state stays until the cities or error observer updates the flipper.
        binding.flipper.showLoadingState()

        setupViews()

        // The first city load is triggered by the location callbacks, so this request is what
        // starts it.
        locationProvider.requestLocation()

        observeCities()
        viewModel.error.observe(viewLifecycleOwner) { operationState ->
            binding.flipper.applyOperationState(operationState)
        }
    }

    private fun setupViews() = with(binding) {
        citiesAdapter.clickListener = { selectCity(it) }

        recyclerView.adapter = citiesAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Retry shows loading again and reloads the cities without a location.
        flipper.setRetryMethod {
            binding.flipper.showLoadingState()
            viewModel.loadCities()
        }
    }

    private fun observeCities() {
        // When several cities share the nearest id, findLast offers the last one, and when none
        // match, no dialog appears. Each new emission with a match opens the dialog again.
        viewModel.cities.observe(viewLifecycleOwner) { citiesData ->
            citiesAdapter.setCities(citiesData.cities)

            // Offer the city nearest to the user's location, if one was found.
            citiesData.cities.findLast { city -> city.id == citiesData.nearestRegionId }?.let { city ->
                showConfirmDialog(city)
            }
        }
    }

    private fun selectCity(city: City) {
        viewModel.selectCity(city)
        // Navigation follows immediately, without waiting for any result from the view model.
        router.navigateTo(DeliveryTabsFragment.Factory.newInstance())
    }

    private fun showConfirmDialog(city: City) {
        dialogsController.showDialog(
            AppDialogBuilder(requireContext())
                .setIconRes(DrawableIds.cityDialogIcon)
                .setMessage(getString(StringRes.cityDialogMessage, city.name))
                .setPositiveButton(getString(StringRes.cityDialogPositiveLabel)) { selectCity(city) }
                .setNegativeButton(getString(StringRes.cityDialogNegativeLabel))
                .create()
        )
    }

    /**
     * As an inner class, it uses the fragment's viewModel and locationProvider directly.
     */
    private inner class LocationCallbacks : LocationProvider.LocationListener2 {
        override fun onLocationReceived() {
            viewModel.loadCities(locationProvider.lastLocation)
        }

        override fun onLocationUnavailable() {
            viewModel.loadCities()
        }
    }

    companion object {
        fun create() = SelectCityFragment()

        /**
         * It delegates to create, so both factories return an identical fresh fragment.
         */
        fun newInstance() = create()
    }
}
