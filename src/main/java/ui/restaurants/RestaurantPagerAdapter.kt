package ui.restaurants

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are built from the fragment instances supplied by the caller; each request gets a new instance of the same class and arguments.
 */
class RestaurantPagerAdapter(
    fragment: Fragment,
    private val fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Returns a new instance of the stored fragment's class, with a copy of its arguments.
        val template = fragments[position]
        val page = template.javaClass.getDeclaredConstructor().newInstance()
        page.arguments = template.arguments?.let { Bundle(it) }
        return page
    }
}
