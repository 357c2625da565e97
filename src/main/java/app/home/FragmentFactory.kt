package app.home

import androidx.fragment.app.Fragment

/**
 * Builds the screen of a home tab.
 */
interface FragmentFactory {
    fun create(): Fragment
}
