/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that shows or hides an optional
 * down button by how far the list has scrolled, and asks the subclass for more items near the end.
 * The loading flag blocks repeated onLoadMore calls until the caller resets it with
 * setLoading(false).
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.itemCountOrZero
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class DownButtonScrollListener(private val threshold : Int) : RecyclerView.OnScrollListener() {

    private var loading = false
    private var downButton: FloatingActionButton? = null

    fun setLoading(value : Boolean) {
        loading = value
    }

    fun setDownButton(downButton : FloatingActionButton) {
        this.downButton = downButton
    }

    abstract fun onLoadMore(itemCount : Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.adapter == null) return
        // Throws ClassCastException if the layout manager is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val button = downButton
        if (button != null) {
            // Example: with threshold 5 the button appears once item 5 or later is the first
            // visible one.
            if (layoutManager.findFirstVisibleItemPosition() >= threshold) {
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
        }

        // Load more once, when near the end of the list while scrolling with a negative dy
        if (!loading && layoutManager.findLastVisibleItemPosition() >= recyclerView.adapter.itemCountOrZero() - threshold
            && dy < 0) {
            loading = true
            onLoadMore(recyclerView.adapter.itemCountOrZero())
        }
    }

}
