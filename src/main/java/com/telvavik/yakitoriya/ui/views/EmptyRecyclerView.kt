/*
 * A RecyclerView that swaps itself with a separate empty view, depending on whether its adapter
 * has items. setAdapter moves a data observer from the old adapter to the new one and then
 * refreshes the state. updateEmptyViewState hides one view, shows the other and reports the empty
 * view's resulting visibility to the listener.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.show

class EmptyRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    private val emptyViewObserver: EmptyRecyclerViewDataObserver = EmptyRecyclerViewDataObserver(this)

    var emptyView: View? = null
        set(value) {
            field = value
            updateEmptyViewState()
        }
    var onEmptyViewStateChangeListener: (viewState: Int) -> Unit = {}

    fun updateEmptyViewState() {
        // Nothing changes until both an empty view and an adapter are set; whichever of the two is
        // set last triggers the first update.
        val emptyViewReference = emptyView ?: return
        val adapterReference = getAdapter() ?: return

        val viewToShow: View
        val viewToHide: View

        if (adapterReference.itemCount == 0) {
            viewToHide = this
            viewToShow = emptyViewReference
        } else {
            viewToHide = emptyViewReference
            viewToShow = this
        }

        viewToHide.hide()
        viewToShow.show()

        onEmptyViewStateChangeListener.invoke(emptyViewReference.visibility)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        val oldAdapter = getAdapter()
        // Unregistering first stops the old adapter's changes from reaching this view.
        oldAdapter?.unregisterAdapterDataObserver(emptyViewObserver)

        super.setAdapter(adapter)

        adapter?.registerAdapterDataObserver(emptyViewObserver)
        updateEmptyViewState()
    }
}
