/*
 * Shows the restaurants from RestaurantsListViewModel in the injected RestaurantAdapter and feeds
 * the adapter the location from LocationProvider, so rows get sorted by distance. The provider's
 * callback is registered and started once in onCreate. The list, click handling and a fresh
 * location request are set up each time the view is created.
 */
package ui.restaurants

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import app.util.copyLocation
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.ui.restaurant.list.RestaurantsListViewModel
import javax.inject.Inject
import location.LocationProvider

class RestaurantsListFragment : Hilt_RestaurantsListFragment<RecyclerListBinding>() {

    private val viewModel by viewModels<RestaurantsListViewModel>()
    @Inject lateinit var restaurantAdapter: RestaurantAdapter
    @Inject lateinit var locationProvider: LocationProvider

    private inner class LocationCallback : LocationProvider.LocationListener2 {
        override fun onLocationUnavailable() {}

        /**
         * Each received location makes the adapter re-sort by distance and rebind.
         * onLocationUnavailable does nothing, so the list then keeps the view model's order.
         */
        override fun onLocationReceived() {
            restaurantAdapter.setLocation(locationProvider.location.copyLocation())
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationProvider.setCallback(LocationCallback())
        locationProvider.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = restaurantAdapter
        // A tap hands the restaurant id back as the result for "request_show_restaurant" under
        // "extra_restaurant", then closes this screen.
        restaurantAdapter.setOnItemClickListener(listener = { id ->
            router.setResult("request_show_restaurant", bundleOf("extra_restaurant" to id))
            router.close()
        })
        viewModel.restaurants.observe(viewLifecycleOwner, ::updateRestaurants)
        locationProvider.requestLocation()
    }

    private fun updateRestaurants(restaurants: List<Restaurant>) {
        restaurantAdapter.setRestaurants(restaurants)
    }
}
