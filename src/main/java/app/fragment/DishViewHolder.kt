/*
 * Shows one modifier as a tappable row with a title, a price, an icon and a fixed-size image. The
 * price is shown only when above zero, and the icon only when the count is nonzero. Tapping the
 * row toggles it through the listener: an unpicked item is incremented and a picked one
 * decremented.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.R
import app.binding.ImageTextItemBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.Price

internal class DishViewHolder(
    parent: ViewGroup,
    private val listener: ModifierListener,
    private val binding: ImageTextItemBinding = ImageTextItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    private fun onRowClick(item: ModifierItem, view: View?) {
        // Example: count 0 calls onIncrement, and any other count, even 3, calls onDecrement.
        if (item.count == 0) listener.onIncrement(item) else listener.onDecrement(item)
    }

    fun bind(item: ModifierItem) {
        binding.subtitleText.text = item.modifier.title
        binding.iconView.visibility = if (item.count == 0) View.INVISIBLE else View.VISIBLE

        val price = item.modifier.price()
        binding.titleText.text = Price(price).formatPrice(itemView.resources)
        // GONE rather than INVISIBLE, so a free modifier takes no space; a negative price is
        // hidden too.
        binding.titleText.visibility = if (price > 0) View.VISIBLE else View.GONE

        val dp48 = itemView.resources.getDimensionPixelSize(R.dimen.item_spinner_min_height)

        val shapeImage = binding.shapeImage
        val layoutParams = shapeImage.layoutParams
        // Width and height are forced to the same size that is later passed to loadImage.
        layoutParams.width = dp48
        layoutParams.height = dp48
        shapeImage.layoutParams = layoutParams
        // Cleared first so a recycled holder does not keep the previous row's image when this
        // modifier has none.
        shapeImage.setImageDrawable(null)

        item.modifier.image?.let { modifierImage ->
            shapeImage.loadImage(
                modifierImage,
                width = dp48,
                height = dp48
            )
        }

        // The listener is replaced on every bind so a tap refers to the current item and not to
        // one from an earlier bind.
        itemView.setOnClickListener { view -> onRowClick(item, view) }
    }
}
