/*
 * Tells DiffUtil how to match two Ingredient lists.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.telvavik.yakitoriya.data.model.Ingredient

/**
 * The constructor takes the new list first and the old list second.
 */
class IngredientDiffCallback(
    private val newItems: List<Ingredient>,
    private val oldItems: List<Ingredient>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows count as the same item when their ids match, even if other fields differ.
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows with matching ids are redrawn only when == reports a difference.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getNewListSize(): Int = newItems.size
    override fun getOldListSize(): Int = oldItems.size
}
