/*
 * Lists the legend of the delivery zones, one row per item: a colour swatch parsed from the item's
 * colour string and the item's description as the title, with the subtitle hidden. setLegend
 * replaces the whole list and redraws every row.
 */
package infoofdelivery

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextPairBinding
import com.telvavik.yakitoriya.data.model.LegendItem

/**
 * The legend of the delivery zones: the colour of each zone and what it means.
 */
class DeliveryInfoAdapter : RecyclerView.Adapter<DeliveryInfoAdapter.LegendViewHolder>() {

    private val legend = mutableListOf<LegendItem>()

    /**
     * The items are copied into the adapter's own list, so an empty list clears the legend.
     */
    fun setLegend(legend: List<LegendItem>) {
        this.legend.clear()
        this.legend.addAll(legend)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = legend.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder =
        LegendViewHolder(ImageTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LegendViewHolder, position: Int) {
        holder.bind(legend[position])
    }

    class LegendViewHolder(private val binding: ImageTextPairBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LegendItem) {
            // An unreadable colour leaves the swatch without a colour rather than failing the row.
            val color = runCatching { Color.parseColor(item.color) }.getOrNull()
            // Clearing the background on failure also matters for recycled rows, which would
            // otherwise keep the colour of the item they showed before.
            if (color != null) binding.imageView.setBackgroundColor(color) else binding.imageView.background = null
            binding.titleText.text = item.description
            binding.subtitleText.isVisible = false
        }
    }
}
