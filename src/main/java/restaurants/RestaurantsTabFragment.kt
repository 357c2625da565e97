/*
 * Shows the restaurants on two tabs over a pager, with the map page first and the list page
 * second. The injected tab adapter supplies the tab titles through a TabLayoutMediator. The
 * toolbar's back button pops this fragment.
 */
package restaurants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TabbedPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment
import ui.restaurants.RestaurantPagerAdapter
import ui.restaurants.RestaurantsListFragment

/**
 * The restaurants on two tabs, the map and the list.
 */
class RestaurantsTabFragment : Hilt_RestaurantsTabFragment<TabbedPagerBinding>() {

    companion object {
        fun newInstance() = RestaurantsTabFragment()
    }

    /**
     * Set from outside by RestaurantsTabFragmentInjector. It must be set before onViewCreated, or
     * reading it there throws.
     */
    lateinit var restaurantsTabAdapter: RestaurantsTabAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabbedPagerBinding =
        TabbedPagerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.restaurants)
        binding.toolbar.setNavigationOnClickListener { router.popFragment() }
        // The map takes horizontal drags, so the pages change only by the tabs.
        binding.pager.isUserInputEnabled = false
        // The page order must match the tab titles: position 0 is the map and position 1 is the
        // list.
        binding.pager.adapter = RestaurantPagerAdapter(
            this,
            arrayListOf(
                RestaurantsMapFragment.newInstance(singleScreen = false, applyTopWindowInsets = false),
                RestaurantsListFragment()
            )
        )
        // attach creates one tab per pager page and keeps the selected tab and the current page in
        // step.
        TabLayoutMediator(binding.tabLayout, binding.pager, restaurantsTabAdapter).attach()
        // The data state is shown at once, because this screen loads nothing itself.
        binding.stateFlipper.showDataState()
    }
}
