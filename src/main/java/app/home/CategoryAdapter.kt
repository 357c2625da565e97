/*
 * Shows a list of category titles in a RecyclerView and styles the row at selectedPosition as
 * selected. A tap on a row animates its text size, then passes the row's position and category id
 * to the callback set by setOnItemClick and rebinds that row. The tap does not change
 * selectedPosition, so the highlight moves only when setSelectedPosition is called.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.StyleRes
import app.binding.SimpleTextBinding
import com.telvavik.yakitoriya.data.model.Category

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var onItemClick: (position: Int, id: Int) -> Unit = { _, _ -> }
    /**
     * Taps are ignored while this is false. The first accepted tap sets it to false, so later taps
     * do nothing until code outside the adapter sets it back to true.
     */
    var isClickable = true
    private val items = ArrayList<Category>()
    /**
     * Index into items of the highlighted row, or -1 for none. setCategories does not reset it.
     */
    private var selectedPosition = -1

    override fun getItemCount() = items.size

    inner class CategoryViewHolder(parent: ViewGroup,
                                   private val binding: SimpleTextBinding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category) {
            binding.messageText.text = category.title
            // The style is chosen on every bind, so a recycled holder does not keep the highlight
            // of the row it showed before.
            if (selectedPosition == adapterPosition) {
                binding.messageText.setTextAppearance(StyleRes.textStyleSelected)
            } else {
                binding.messageText.setTextAppearance(StyleRes.textStyleUnselected)
            }

            itemView.setOnClickListener {
                if (isClickable) {
                    isClickable = false
                    val textView = binding.messageText
                    textView.animateTextSize(17f, 30f, 200) {
                        // Uses adapterPosition at animation end, not at click time, so it reflects
                        // any reordering during the 200 ms animation and may be NO_POSITION if the
                        // item was removed; the click is then dropped.
                        if (adapterPosition == RecyclerView.NO_POSITION) return@animateTextSize
                        onItemClick.invoke(adapterPosition, category.id)
                        notifyItemChanged(adapterPosition)
                    }
                }
            }
        }
    }

    fun setCategories(categories: List<Category>) {
        this.items.clear()
        this.items.addAll(categories)
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (position: Int, id: Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setSelectedPosition(position: Int) {
        // Example: moving from 2 to 5 rebinds rows 2 and 5, and passing 5 again does nothing.
        if (position == selectedPosition) return
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition > -1)
            notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
