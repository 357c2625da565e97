package ui.restaurants

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are the fragment instances supplied by the caller; the adapter never builds new ones.
 */
class RestaurantPagerAdapter(
    fragment: Fragment,
    private val fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Returns the same stored instance for a position each time.
        return fragments[position]
    }
}
