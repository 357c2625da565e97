/*
 * Lists a selection's products, replacing the whole list on each setProducts call, and reports
 * taps through an optional listener. Each row shows the product's image, its title and its price
 * formatted with the row's resources.
 */
package selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextsBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.Product

/**
 * The products of a menu selection: for each one its image, title and price.
 */
class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.ProductViewHolder>() {

    private val products = mutableListOf<Product>()

    /**
     * Null until a listener is set; until then a tap does nothing.
     */
    private var onItemClick: ((Product) -> Unit)? = null

    fun setProducts(products: List<Product>) {
        // Clearing first makes each call a full replacement: setting 3 products and then 2 leaves
        // 2 rows.
        this.products.clear()
        this.products.addAll(products)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Product) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(ImageTextsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product)
        // The handler reads onItemClick when tapped, so a listener set after binding still gets
        // the taps. It passes the product bound at this position.
        holder.itemView.setOnClickListener { onItemClick?.invoke(product) }
    }

    /**
     * Nested rather than inner, so it cannot reach the adapter; click handling therefore lives in
     * onBindViewHolder.
     */
    class ProductViewHolder(private val binding: ImageTextsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            binding.icon.loadImage(product.image)
            binding.firstText.text = product.title
            binding.secondText.text = product.price.formatPrice(itemView.resources)
        }
    }
}
