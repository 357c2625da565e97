/*
 * Defines the four bottom-navigation tabs: catalog, search, cart and profile. Each tab pairs a
 * title, icon, menu id and navigation type with a factory that builds a new fragment on every
 * create call. The list is built once for each MainTabs instance. Lookups find a tab by menu id,
 * fragment tag or type, and selectTab switches to one.
 */
package app.home

import android.view.Menu
import app.base.DrawableIds
import app.base.ResourceIds
import app.base.StringRes
import app.search.SearchFragment
import com.telvavik.yakitoriya.ui.cart.CartFragment
import com.telvavik.yakitoriya.ui.more.MoreFragment
import com.telvavik.yakitoriya.utils.FragmentNavigator
import ui.catalog.CatalogFragment

class MainTabs {

    val tabs = buildTabs()

    private fun buildTabs(): ArrayList<BottomNavigationItem> {
        return arrayListOf(
                BottomNavigationItem(
                        StringRes.tabCatalog, DrawableIds.tabCatalog, ResourceIds.tabCatalog,
                        NavigationType.TAB_CATALOG,
                        object : FragmentFactory {
                            override fun create() = CatalogFragment.newInstance()
                        }),
                BottomNavigationItem(
                        StringRes.tabSearch, DrawableIds.tabSearch, ResourceIds.tabSearch,
                        NavigationType.TAB_SEARCH,
                        object : FragmentFactory {
                            override fun create() = SearchFragment.newInstance()
                        }),
                BottomNavigationItem(
                        StringRes.tabCart, DrawableIds.tabCart, ResourceIds.tabCart,
                        NavigationType.TAB_CART,
                        object : FragmentFactory {
                            override fun create() = CartFragment.create()
                        }),
                BottomNavigationItem(
                        StringRes.tabProfile, DrawableIds.tabProfile, ResourceIds.tabProfile,
                        NavigationType.TAB_PROFILE,
                        object : FragmentFactory {
                            override fun create() = MoreFragment.create()
                        })
        )
    }

    /**
     * Each lookup uses first, so it throws NoSuchElementException when no tab matches and returns
     * the earliest tab when several match.
     */
    fun findByMenuId(id: Int) = tabs.first { it.idRes == id }
    fun findByFragmentTag(fragmentTag: String) = tabs.first { it.type.tag == fragmentTag }
    fun findByType(itemType: NavigationType) = tabs.first { it.type == itemType }

    /**
     * Checks the tab's menu item, which must exist in menu, then asks the router to show the tab
     * and records its tag in tabStack.
     */
    fun selectTab(menu: Menu, modelMenuItem: BottomNavigationItem, router: FragmentNavigator, tabStack: TabStack) {
        menu.findItem(modelMenuItem.idRes).isChecked = true
        router.navigateToMenuItem(modelMenuItem)
        tabStack.add(modelMenuItem.type.tag)
    }
}
