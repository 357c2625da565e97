package app.home

/**
 * The home tabs. The tag is the fragment tag of the tab's screen in MainFragment's container.
 */
enum class NavigationType(val tag: String) {
    TAB_CATALOG("CatalogFragment"),
    TAB_SEARCH("SearchFragment"),
    TAB_CART("CartFragment"),
    TAB_PROFILE("MoreFragment")
}

/**
 * The tab shown when none is selected yet.
 */
fun defaultNavigationType() = NavigationType.TAB_CATALOG
