package app.base2

/**
 * A screen that may keep the back press for itself. The navigator asks handleBackPressed; a screen
 * overrides whichever of the three it names, and true means the press was used.
 */
interface NavigationBlockable {
    fun isBackHandled(): Boolean = false

    fun onBackPressed(): Boolean = isBackHandled()

    fun handleBackPressed(): Boolean = onBackPressed()
}
