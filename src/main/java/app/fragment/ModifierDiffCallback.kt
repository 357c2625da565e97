/*
 * Compares old and new row lists so RecyclerView can update only the rows that changed. The
 * constructor takes the new list first and the old list second.
 */
package app.fragment

import androidx.recyclerview.widget.DiffUtil

internal class ModifierDiffCallback(
    private val newItems: List<ModifierAdapterItem>,
    private val oldItems: List<ModifierAdapterItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Any two header rows count as the same row, whatever their category; their contents are
        // then compared below.
        if (oldItem.item == null && newItem.item == null) return true

        if (oldItem.item != null && newItem.item != null) {
            // Item rows match by modifier id, and a header never matches an item.
            return oldItem.item.modifier.id == newItem.item.modifier.id
        }
        return false
    }

    /**
     * Data-class equality, so a changed count or selectedCount triggers a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
