/*
 * Shows plain string tags, each with a remove button, and passes taps on the tag or the button to
 * a TagListener.
 */
package app.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import app.binding.TagItemBinding

class TagAdapter(private val listener: TagListener) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    interface TagListener {
        fun onTagClicked(tag: String)
        fun onTagRemoved(tag: String)
    }

    /**
     * It is an inner class so each holder can reach the adapter's listener.
     */
    inner class TagViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layouts.tagItem, parent, false)
        ) {

        private val binding = TagItemBinding.bind(itemView)

        /**
         * Both click handlers are replaced on each bind, so a recycled row reports its current
         * tag.
         */
        fun bind(item: String) {
            with(binding) {
                text.text = item
                itemView.setOnClickListener { listener.onTagClicked(item) }
                removeButton.setOnClickListener { listener.onTagRemoved(item) }
            }
        }
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not affect it.
     */
    private val items = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagViewHolder(parent)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(items[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
