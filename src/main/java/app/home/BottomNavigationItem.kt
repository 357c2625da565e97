/*
 * Holds the resource ids, type and fragment factory that describe one bottom-navigation entry.
 */
package app.home

data class BottomNavigationItem(
    val titleRes: Int,
    val imageRes: Int?,
    val idRes: Int,
    val type: NavigationType,
    val fragmentFactory: FragmentFactory
)
