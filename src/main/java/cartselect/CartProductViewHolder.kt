/*
 * Fills one inflated row layout from a CartProduct: title, formatted modifiers text and an
 * optional image. It also routes taps on the row to the adapter's listener.
 */
package cartselect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapedItemBinding
import app.base.DrawableIds
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.utils.ModifierFormatter

class CartProductViewHolder(
    parent: ViewGroup,
    private val listener: CartProductAdapter.OnProductSelectedListener,
    private val binding: ShapedItemBinding = ShapedItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Called for each position the adapter binds, so every view is reset from the given product
     * rather than relying on what the reused row showed before.
     */
    fun bind(product: CartProduct) {
        binding.subtitleText.text = product.title
        binding.titleText.text = ModifierFormatter.buildModifiersText(itemView.context, product.modifiers)

        // Clears the previous drawable first, so a product without an image never shows a picture
        // left over from the product that last used this recycled row.
        binding.image.setImageDrawable(null)
        product.image?.let { imageUrl ->
            binding.image.loadImage(
                url = imageUrl,
                placeholder = DrawableIds.imagePlaceholder,
                error = DrawableIds.imagePlaceholder,
                scaleType = ImageView.ScaleType.FIT_CENTER
            )
        }

        // The listener is replaced on every bind so that it captures the product currently shown,
        // not an earlier one.
        itemView.setOnClickListener {
            listener.onProductSelected(product)
        }
    }
}
