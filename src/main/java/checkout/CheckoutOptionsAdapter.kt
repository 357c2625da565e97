/*
 * Holds a list of option strings and one selected index. setOptions replaces both, and a click on
 * a row moves the selection and then calls the callback with that row's position. Every change
 * redraws the whole list, and each row's icon is chosen by comparing its position with the
 * selected index.
 */
package checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.RelativeIconTextBinding

/**
 * Single-choice list of the checkout options sheet; the chosen row gets the selected icon.
 */
class CheckoutOptionsAdapter : RecyclerView.Adapter<CheckoutOptionsAdapter.OptionViewHolder>() {

    /**
     * The holder is inner because its click handler writes the adapter's selection and calls its
     * callback.
     */
    inner class OptionViewHolder(
        parent: ViewGroup,
        private val binding: RelativeIconTextBinding = RelativeIconTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // A row being removed or not yet laid out has no position, and such a click is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                // The whole list is redrawn so the old row loses the selected icon and the new one
                // gains it.
                notifyDataSetChanged()
                // The callback runs after the icon has moved, with the same position.
                onItemClick(position)
            }
        }

        fun bind(option: String, isSelected: Boolean) {
            binding.textView.text = option
            binding.iconView.setImageResource(if (isSelected) DrawableIds.iconSelected else DrawableIds.iconUnselected)
        }
    }

    private val options = arrayListOf<String>()
    /**
     * NO_POSITION means no row matches, so every row shows the unselected icon.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Until setOnItemClick is called, clicks only move the selection.
     */
    private var onItemClick: (Int) -> Unit = {}

    fun setOptions(data: List<String>, selected: Int) {
        options.clear()
        options.addAll(data)
        // selected is not checked against the list size; an index outside it leaves every row
        // unselected.
        selectedPosition = selected
        notifyDataSetChanged()
    }

    fun setOnItemClick(block: (Int) -> Unit) {
        onItemClick = block
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder = OptionViewHolder(parent)

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position], position == selectedPosition)
    }
}
