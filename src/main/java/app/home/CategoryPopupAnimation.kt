package app.home

import com.telvavik.yakitoriya.data.model.Category

/**
 * The animations of the home screen's full-screen category popup, which MainFragment drives on
 * behalf of the catalog tab.
 */
interface CategoryPopupAnimation {
    fun resetBackground()

    fun scrollTo(position: Int)

    fun bind(
        onDrag: (Float) -> Unit,
        onActionUp: (Float) -> Unit,
        categories: List<Category>,
        changeIsShowMenu: (Boolean) -> Unit,
        onCategoryClick: (Int) -> Unit
    )

    fun updateProgress(progress: Float, show: Boolean, position: Int?)

    fun onSlide(y: Float, fraction: Float, position: Int)
}
