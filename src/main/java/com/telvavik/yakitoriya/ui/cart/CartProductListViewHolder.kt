/*
 * Renders a CartReplacementItem as a horizontal list of candidate products through a
 * ReplacementProductsAdapter. Each bind stores the item, flags the candidate whose id matches
 * selectedId and scrolls to it. Tapping a candidate reports onProductReplaced with the cart
 * product id of the item bound last, so the click handler relies on bind having run first.
 */
package com.telvavik.yakitoriya.ui.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import app.binding.ListWithFooterBinding
import app.cart.ui.CartReplacementItem
import app.cart.ui.ProductRow
import app.cart.ui.ReplacementProductsAdapter
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product
import ui.catalog.ProductActionListener

/**
 * Horizontal list of products that can replace an unavailable cart product.
 */
class CartProductListViewHolder(
    parent: ViewGroup,
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: CartAdapter.CartListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(Layouts.itemCartReplacements, parent, false)
) {

    private val binding = ListWithFooterBinding.bind(itemView)
    /**
     * Read only by the click callback; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: CartReplacementItem

    private val adapter = ReplacementProductsAdapter(
        cartHolder,
        lifecycleOwner,
        object : ProductActionListener {
            override fun onItemClick(product: Product) {
                // Reads currentItem at click time, so after the holder is rebound the click refers
                // to the new item's cart product.
                listener.onProductReplaced(currentItem.cartProductId, product)
            }

            // A candidate is not in the cart yet, so the row has nothing to remove.
            override fun onRemoveClick(product: Product) {}
        }
    )

    init {
        // Horizontal and not reversed, so index 0 is the leftmost candidate.
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    fun bind(item: CartReplacementItem) {
        currentItem = item
        // For candidate ids 3, 7 and 9 with selectedId 7 the flags are false, true, false and the
        // list scrolls to index 1.
        val rows = item.products.map { ProductRow(it, it.id == item.selectedId) }
        adapter.submitProducts(rows)

        val selectedIndex = rows.indexOfFirst { it.isReplacing }
        // With no match indexOfFirst returns -1 and the scroll position is left as it is.
        if (selectedIndex >= 0) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }
    }
}
