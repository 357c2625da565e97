/*
 * Reports the adapter position that snapHelper would snap to, either on every scroll callback or
 * only when scrolling stops, depending on behavior. lastPosition filters repeats so the listener
 * is not told the same position twice in a row.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.util.findSnapPosition

class SnapPositionListener(
    private val snapHelper: SnapHelper,
    private var behavior: ScrollNotifyMode,
    private var listener: OnPositionSelectedListener?
) : RecyclerView.OnScrollListener() {

    enum class ScrollNotifyMode {
        NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starting at -1 means the first position found is reported, unless that position is itself
     * -1.
     */
    private var lastPosition = -1

    private fun dispatchPosition(view: RecyclerView) {
        val position = snapHelper.findSnapPosition(view)
        if (lastPosition != position){
            listener?.onPositionSelected(position)
            lastPosition = position
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL) {
            dispatchPosition(recyclerView)
        }
    }
}
