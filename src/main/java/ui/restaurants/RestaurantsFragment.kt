/*
 * Shows restaurants in a vertical list using a restaurantAdapter that is set from outside. The
 * view model's restaurant list is observed for the view's lifetime and passed to the adapter.
 * Tapping a restaurant sends its id back under a request key and then leaves this screen.
 */
package ui.restaurants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBindingFragment
import app.binding.RecyclerListBinding
import com.telvavik.yakitoriya.ui.restaurant.list.RestaurantsListViewModel

class RestaurantsFragment : Hilt_RestaurantsFragment<RecyclerListBinding>() {

    private val viewModel: RestaurantsListViewModel by viewModels()
    /**
     * This must be assigned before onViewCreated runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restaurantAdapter: PlainRestaurantAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RecyclerListBinding = RecyclerListBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = restaurantAdapter
        restaurantAdapter.setOnItemClickListener { restaurantId ->
            navigationController.sendResult(
                "request_show_restaurant",
                bundleOf("extra_restaurant" to restaurantId),
            )
            navigationController.goBack()
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.restaurants.observe(viewLifecycleOwner) {
            restaurantAdapter.setRestaurants(it)
        }
    }

    companion object {
        fun newInstance() = RestaurantsFragment()
    }
}
