/*
 * Shows the rows that ModifierDialog.render builds: a row with a header is a category header,
 * otherwise its item decides between a dish row and a counter row. Each kind gets its own holder.
 * setItems diffs the new list against the old one, so only the changed rows are rebound.
 */
package app.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Category headers followed by their modifiers: single-choice categories as checkable dish rows,
 * the others as rows with a counter.
 */
internal class ModifierAdapter(
    private val listener: ModifierListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ModifierAdapterItem> = emptyList()

    /** Counters animate only on updates after the first list. */
    private var animate = false

    fun setItems(newItems: List<ModifierAdapterItem>) {
        val diff = DiffUtil.calculateDiff(ModifierDiffCallback(newItems, items))
        // Set before the list is replaced: the first list, coming after an empty one, binds
        // without animation, and every later call turns animation on.
        animate = items.isNotEmpty()
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // The header is checked first, so a row carrying both a header and an item shows as a
            // header.
            item.header != null -> TYPE_HEADER
            // A row with a null item or a false singleChoice falls through to the counter row
            // type.
            item.item?.singleChoice == true -> TYPE_DISH
            else -> TYPE_MODIFIER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> ModifierHeaderViewHolder(parent)
            TYPE_DISH -> DishViewHolder(parent, listener)
            else -> ModifierItemViewHolder(parent, listener)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row with neither a header nor an item reaches the counter branch, where requireNotNull
        // throws.
        val item = items[position]
        when (holder) {
            is ModifierHeaderViewHolder -> holder.bind(requireNotNull(item.header))
            is DishViewHolder -> holder.bind(requireNotNull(item.item))
            is ModifierItemViewHolder -> holder.bind(requireNotNull(item.item), animate)
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DISH = 1
        const val TYPE_MODIFIER = 2
    }
}
