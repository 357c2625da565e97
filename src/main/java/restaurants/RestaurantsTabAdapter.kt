package restaurants

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvavik.yakitoriya.R

/**
 * The tabs of the restaurants screen: the map first, then the list.
 */
class RestaurantsTabAdapter : TabLayoutMediator.TabConfigurationStrategy {

    private val titles = intArrayOf(R.string.restaurants_tab_map, R.string.restaurants_tab_list)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(titles[position])
    }
}
