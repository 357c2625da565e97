/*
 * Inflates one text row per Ingredient, styled as a selected tag when asked, and reports taps on
 * the row to the adapter's listener.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.TextOnlyBinding
import app.search.IngredientAdapter.IngredientClickListener
import app.util.setOnClick
import com.telvavik.yakitoriya.data.model.Ingredient

class IngredientViewHolder(
    parent: ViewGroup,
    isSelectable: Boolean,
    private val listener: IngredientClickListener,
    private val binding: TextOnlyBinding =
        TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Styling is applied once when the holder is created, not in bind. Every holder in an adapter
     * shares that adapter's isSelectable, so a reused holder keeps the right look.
     */
    init {
        if (isSelectable) {
            binding.text.setBackgroundResource(DrawableIds.selectedTagBackground)
            // The zeros leave the start, top and bottom drawables empty and set only the end icon.
            binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.selectedTagEndIcon, 0)
        }
    }

    fun bind(ingredient: Ingredient) = with(binding) {
        text.text = ingredient.title
        // The click handler is set again on each bind so that a recycled row reports the
        // ingredient it shows now, not the one it showed before.
        itemView.setOnClick {
            listener.onIngredientClick(ingredient)
        }
    }
}
