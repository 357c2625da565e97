/*
 * Shows a flat list of category headers and products in a RecyclerView, choosing a large-image
 * holder, a regular holder or a header holder for each item. Regular cards also receive whether
 * they sit in the left column, computed from the distance to the nearest full-width row above
 * them. setProducts and clearProducts refresh the view themselves, while addProducts only appends,
 * so its caller has to notify the adapter afterwards.
 */
package ui.catalog

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product

class ProductGridAdapter(
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ProductActionListener,
    private val compact: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val products = ArrayList<ProductItems>()
    var highlightedPosition = 0
        private set

    override fun getItemCount(): Int = products.size

    /**
     * Type 0 is a regular card, 1 a large-image card and 3 a category header; onCreateViewHolder
     * builds a header for every type other than 0 and 1.
     */
    override fun getItemViewType(position: Int): Int = when (val item = products[position]) {
        is ProductItems.ProductItem -> if (item.value.first.largeImage) 1 else 0
        is ProductItems.CategoryItem -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ProductViewHolder2(parent, cartHolder, lifecycleOwner, compact, listener)
            1 -> ProductViewHolder(parent, cartHolder, lifecycleOwner, listener)
            else -> CategoryViewHolder(parent)
        }
    }

    /**
     * A ProductViewHolder stops observing the cart here and a ProductViewHolder2 is unbound,
     * before the view is reused for another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ProductViewHolder2) {
            holder.unbind()
        }
        if (holder is ProductViewHolder) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = products[position]) {
            is ProductItems.ProductItem -> {
                val product = item.value
                if (product.first.largeImage) {
                    (holder as ProductViewHolder).bindProduct(product.first)
                } else {
                    val isLeftColumn = calculateColumn(position)
                    (holder as ProductViewHolder2).bindProduct(product.first, isLeftColumn)
                }
            }
            is ProductItems.CategoryItem -> {
                (holder as CategoryViewHolder).bindCategory(item.value)
            }
        }
    }

    /**
     * Walks back to the closest full-width item, or to -1 if there is none, and counts the
     * half-width items in between; an even count means the left column. For example, with a header
     * at 4, position 7 gives 7-4-1=2, so left, and position 6 gives 1, so right.
     */
    private fun calculateColumn(position: Int): Boolean {
        var lastFullWidthIndex = position
        while (lastFullWidthIndex >= 0 && !products[lastFullWidthIndex].isFullWidth) {
            lastFullWidthIndex--
        }
        return (position - lastFullWidthIndex - 1) % 2 == 0
    }

    /**
     * Appends without notifying the RecyclerView and without changing highlightedPosition.
     */
    fun addProducts(products: List<ProductItems>) {
        this.products.addAll(products)
    }

    fun clearProducts() {
        products.clear()
        highlightedPosition = 0
        notifyDataSetChanged()
    }

    fun setProducts(products: List<ProductItems>, highlightedPosition: Int) {
        this.products.clear()
        this.products.addAll(products)
        this.highlightedPosition = highlightedPosition
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getCategoryIdAt(position: Int) = products[position].categoryId

    /** The adapter position of a category's header row, or -1. */
    fun getCategoryPosition(categoryId: Int) =
        products.indexOfFirst { it is ProductItems.CategoryItem && it.value.id == categoryId }

    /**
     * Returns -1 when no item matches the id.
     */
    fun findPositionOf(productId: Int) = indexOfProduct(productId)

    private fun indexOfProduct(productId: Int) =
        products.indexOfFirst { it.matchesId(productId) }

    /**
     * Header rows are dropped, so indices in this list do not match adapter positions.
     */
    fun getProducts(): List<Product> = products
        .filterIsInstance<ProductItems.ProductItem>()
        .map { it.value.first }

    companion object
}
