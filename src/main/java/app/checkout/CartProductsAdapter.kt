/*
 * Shows cart products in a RecyclerView. setProducts replaces the adapter's own list and redraws
 * it, and onCreateViewHolder makes one holder per row. onBindViewHolder then passes the product at
 * each position to the holder's bind, which fills in the image, title and price.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.ImageTwoTextBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.CartProduct

class CartProductsAdapter :
    RecyclerView.Adapter<CartProductsAdapter.ProductViewHolder>() {

    private val productsList = ArrayList<CartProduct>()

    /**
     * The binding defaults to a new inflation into parent with attachToParent false, because
     * RecyclerView attaches row views itself.
     */
    class ProductViewHolder(
        parent: ViewGroup,
        private val binding: ImageTwoTextBinding = ImageTwoTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: CartProduct) {

            binding.image.loadImage(
                product.image,
                null,
                DrawableIds.productImagePlaceholder,
                DrawableIds.productImagePlaceholder,
                ImageView.ScaleType.FIT_CENTER
            )

            binding.subtitleText.text = product.title
            // The price is shown through its plain toString, with no currency formatting.
            binding.titleText.text = product.price.toString()

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder {
        return ProductViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = productsList[position]
        holder.bind(product)
    }

    override fun getItemCount(): Int {
        return productsList.size
    }

    fun setProducts(products: List<CartProduct>) {
        // The elements are copied, so later edits to the caller's list show up only after another
        // setProducts call. notifyDataSetChanged rebinds every visible row.
        productsList.clear()
        productsList.addAll(products)
        notifyDataSetChanged()
    }
}
