package app.util

import androidx.recyclerview.widget.RecyclerView

/** Items in the adapter, 0 while the list has none set. */
fun RecyclerView.Adapter<*>?.itemCountOrZero(): Int = this?.itemCount ?: 0

fun adapterItemCount(adapter: RecyclerView.Adapter<*>?): Int = adapter.itemCountOrZero()
