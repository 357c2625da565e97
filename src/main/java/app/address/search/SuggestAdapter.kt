/*
 * Backs the suggestion list with its own ArrayList, which setItems replaces wholesale and
 * clearItems empties, each followed by a full notifyDataSetChanged. Each row shows a suggestion's
 * title and subtitle and forwards clicks to the single listener set by its owner.
 */
package app.address.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CompatTextPairBinding
import com.yandex.mapkit.search.SuggestItem
import javax.inject.Inject

class SuggestAdapter @Inject constructor() : RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder>() {

    private val addresses = ArrayList<SuggestItem>()
    /**
     * A no-op by default, so clicks before a listener is set do nothing.
     */
    private var onItemClick: (SuggestItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestViewHolder {
        return SuggestViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SuggestViewHolder, position: Int) {
        holder.bind(addresses[position])
    }

    override fun getItemCount() = addresses.size

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not affect what is shown.
     */
    fun setItems(addresses: List<SuggestItem>) {
        clearItems()
        this.addresses.addAll(addresses)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClick: (SuggestItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun clearItems() {
        addresses.clear()
        notifyDataSetChanged()
    }

    inner class SuggestViewHolder(
        parent: ViewGroup,
        private val binding: CompatTextPairBinding = CompatTextPairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(addressSuggestion: SuggestItem) {
            // The title goes into subtitleText and the optional subtitle into titleText; a null
            // subtitle leaves titleText empty.
            binding.subtitleText.text = addressSuggestion.title.text
            binding.titleText.text = addressSuggestion.subtitle?.text
            // onItemClick is read when the click happens, so a listener set after binding still
            // takes effect.
            itemView.setOnClickListener { onItemClick(addressSuggestion) }
        }
    }
}
