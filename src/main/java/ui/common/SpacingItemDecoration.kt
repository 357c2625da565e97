/*
 * Sets horizontal gaps around RecyclerView items, with optional separate values for the first
 * item's left side and the last item's right side; -1 turns either special value off.
 */
package ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val firstItemSpacing: Int,
    private val lastItemSpacing: Int,
) : RecyclerView.ItemDecoration() {

    private fun isFirstItem(parent: RecyclerView, view: View) = parent.getChildAdapterPosition(view) == 0

    private fun isLastItem(
        parent: RecyclerView,
        view: View,
        state: RecyclerView.State,
    ) = parent.getChildAdapterPosition(view) == state.itemCount - 1


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Example: spacing 8, firstItemSpacing 16. Item 0 gets left 16, and every other item gets
        // left 8.
        val space = if (isFirstItem(parent, view) && firstItemSpacing != -1) {
            firstItemSpacing
        } else {
            spacing
        }
        outRect.left = space
        // Example: spacing 8, lastItemSpacing 24, 5 items. Item 4 gets right 24 and the others get
        // 8. A single item gets left from firstItemSpacing and right from lastItemSpacing.
        outRect.right = when {
            lastItemSpacing == -1 -> spacing
            isLastItem(parent, view, state) -> lastItemSpacing
            else -> spacing
        }
    }
}
