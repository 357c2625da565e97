/*
 * Wraps another adapter so a RecyclerView appears to scroll without end: it reports Int.MAX_VALUE
 * items and binds each position to position modulo the inner count. View creation is delegated
 * unchanged, and every change the inner adapter reports triggers a full refresh here.
 */
package ui.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A decorator of an existing [RecyclerView.Adapter] instance that provides an
 * infinite number of items, simply wraps around to the first item when
 * exhausting an existing one.
 */
class InfiniteAdapter(private val inner: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Positions here do not match inner positions, so every kind of inner change is forwarded
        // as a full data set change.
        inner.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                this@InfiniteAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                this@InfiniteAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                this@InfiniteAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                this@InfiniteAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                this@InfiniteAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inner.onCreateViewHolder(parent, viewType)

    /**
     * With 5 inner items this is 50000, a starting point far from both ends of the range.
     */
    fun getVirtualCount() = inner.itemCount * 10000

    /**
     * With 5 items, position 2 becomes 50002, and 50002 % 5 is 2, so the same item is shown.
     */
    fun toVirtualPosition(position: Int) = position + getVirtualCount()

    /**
     * An empty inner adapter gives 0, so onBindViewHolder never divides by zero.
     */
    override fun getItemCount() = if (inner.itemCount < 1) inner.itemCount else Int.MAX_VALUE // 2^31 - 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inner = position % this.inner.itemCount
        this.inner.onBindViewHolder(holder, inner)
    }
}
