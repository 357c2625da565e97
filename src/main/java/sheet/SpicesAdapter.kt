/*
 * Binds a fixed list of spices to a RecyclerView, one ImageTextBinding3 row per spice, with the
 * icon loaded through loadImage and the name set as text.
 */
package sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding3
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.Spice

/**
 * The spices that come with a product: an icon and a name each.
 */
class SpicesAdapter(
    private val spices: List<Spice>,
) : RecyclerView.Adapter<SpicesAdapter.SpiceViewHolder>() {

    /**
     * The list is taken at construction and never changed here, so no update notifications are
     * sent.
     */
    override fun getItemCount(): Int = spices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpiceViewHolder =
        SpiceViewHolder(ImageTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SpiceViewHolder, position: Int) {
        val spice = spices[position]
        holder.binding.iconImage.loadImage(spice.icon)
        holder.binding.labelText.text = spice.name
    }

    class SpiceViewHolder(val binding: ImageTextBinding3) : RecyclerView.ViewHolder(binding.root)
}
