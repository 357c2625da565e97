package com.telvavik.yakitoriya.ui.views

import androidx.recyclerview.widget.RecyclerView

/**
 * Re-checks the empty view of its list on every change of the adapter's items.
 */
class EmptyRecyclerViewDataObserver(private val recyclerView: EmptyRecyclerView) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        recyclerView.updateEmptyViewState()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        recyclerView.updateEmptyViewState()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        recyclerView.updateEmptyViewState()
    }
}
