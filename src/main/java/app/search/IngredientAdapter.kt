/*
 * Shows a list of Ingredient titles in a RecyclerView and updates it by diffing each new list
 * against the one already shown.
 */
package app.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.Ingredient

class IngredientAdapter(
    private val isSelectable: Boolean,
    private val listener: IngredientClickListener,
) : RecyclerView.Adapter<IngredientViewHolder>() {

    interface IngredientClickListener {
        fun onIngredientClick(ingredient: Ingredient)
    }

    /**
     * Read-only from outside; it always holds the list the adapter last dispatched.
     */
    var items = emptyList<Ingredient>()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder =
        IngredientViewHolder(parent, isSelectable, listener)

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun submitItems(newItems: List<Ingredient>) {
        // The diff is computed while items is still the old list, and the callback takes the new
        // list first. items is replaced before dispatch because the dispatched notifications can
        // make RecyclerView call getItemCount and onBindViewHolder, which must already see the new
        // list.
        DiffUtil.calculateDiff(IngredientDiffCallback(newItems, items)).run {
            items = newItems
            dispatchUpdatesTo(this@IngredientAdapter)
        }
    }

    override fun getItemCount(): Int = items.size
}
