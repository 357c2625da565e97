/*
 * Attaches a SnapHelper to a RecyclerView along with a SnapPositionListener built from the same
 * helper. It also reads the adapter position of the view the helper currently snaps to. The object
 * form only forwards to the extension.
 */
package app.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.ui.OnPositionSelectedListener
import app.ui.SnapPositionListener

fun RecyclerView.attachSnapHelper(
    snapHelper: SnapHelper,
    behavior: SnapPositionListener.ScrollNotifyMode,
    callback: OnPositionSelectedListener?
) {
    // The helper is attached before the scroll listener is added, and the listener receives this
    // same helper instance.
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(
        SnapPositionListener(
            snapHelper = snapHelper,
            behavior = behavior,
            listener = callback
        )
    )
}

fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    // Returns RecyclerView.NO_POSITION when there is no layout manager or no view to snap to, such
    // as when the list is empty.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView: View = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * attachSnapHelper under the object name some callers use.
 */
object RecyclerViewUtils {
    fun attachSnapHelper(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        behavior: SnapPositionListener.ScrollNotifyMode,
        callback: OnPositionSelectedListener?
    ) = recyclerView.attachSnapHelper(snapHelper, behavior, callback)
}
