package app.home

import com.telvavik.yakitoriya.data.model.Category

/**
 * The home screen's full-screen category menu, driven by the catalog tab: it binds the
 * categories, follows the drag of the catalog panel and opens or closes with it.
 */
interface CategoryPopupView {
    fun bindMenu(
        onDrag: (Float) -> Unit,
        onActionUp: (Float) -> Unit,
        categories: List<Category>,
        changeIsShowMenu: (Boolean) -> Unit,
        onCategoryClick: (Int) -> Unit
    )

    fun onMenuDrag(startY: Float, progress: Float, currentPosition: Int)

    fun animateMenu(startY: Float, showMenu: Boolean, currentPosition: Int?)

    fun onMenuPositionChanged(currentPosition: Int)

    fun closeMenu()

    /**
     * True when the menu was open; the menu is closed by the call.
     */
    fun isMenuOpen(): Boolean

    fun dragMenu(startY: Float, progress: Float, currentPosition: Int) =
        onMenuDrag(startY, progress, currentPosition)

    fun prepareMenu(currentPosition: Int) = onMenuPositionChanged(currentPosition)

    fun hideTopMessage() = closeMenu()
}
