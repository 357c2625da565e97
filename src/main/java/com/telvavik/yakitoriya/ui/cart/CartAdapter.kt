/*
 * Shows the cart as a mixed list of two row kinds: product rows bound by CartProductViewHolder and
 * replacement rows bound by CartProductListViewHolder. The row kind is chosen by whether an item
 * is a CartProductItem. New lists arrive through submitItems, which diffs them against the held
 * list, swaps the contents, then dispatches the changes. The CartStore and LifecycleOwner are
 * passed only to replacement rows, while both row kinds report user actions through the same
 * CartListener.
 */
package com.telvavik.yakitoriya.ui.cart

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.CartItemDiffCallback
import app.cart.ui.CartListItem
import app.cart.ui.CartProductItem
import app.cart.ui.CartReplacementItem
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.SelectedModifier

/**
 * Adapter of the cart list: product rows and rows with replacement products.
 */
class CartAdapter(
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: CartListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items = ArrayList<CartListItem>()
    /**
     * Returns the adapter's own backing list, not a snapshot, so it always reflects the last
     * submitItems call.
     */
    val currentItems: List<CartListItem> get() = this.items

    fun submitItems(items: List<CartListItem>) {
        // The diff must be computed before the clear below, because the held list is cleared and
        // refilled in place and would otherwise lose the old contents the callback compares
        // against.
        val result = DiffUtil.calculateDiff(CartItemDiffCallback(items, this.items))
        this.items.clear()
        this.items.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a CartProductItem is treated as a replacement row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is CartProductItem) VIEW_TYPE_PRODUCT else VIEW_TYPE_REPLACEMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PRODUCT) {
            CartProductViewHolder(parent, listener)
        } else {
            // Every view type other than the product type gets a replacement-list holder.
            CartProductListViewHolder(parent, cartHolder, lifecycleOwner, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The two checks are independent, so an item of neither type is left unbound.
        if (item is CartProductItem) {
            (holder as CartProductViewHolder).bind(item)
        }
        if (item is CartReplacementItem) {
            (holder as CartProductListViewHolder).bind(item)
        }
    }

    companion object {
        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_REPLACEMENT = 1
    }

    /**
     * Actions of the cart rows.
     */
    interface CartListener {
        fun onProductClick(product: CartProduct)
        fun onIncrementQuantity(productId: Int, productName: String, modifiers: List<SelectedModifier>?, quantity: Int)
        fun onAlarmClick()
        fun onRemoveProduct(product: CartProduct)
        fun onReplaceRequested(product: CartProduct)
        fun onDecrementQuantity(productId: Int, productName: String, modifiers: List<SelectedModifier>?, quantity: Int)
        fun onProductReplaced(previousId: Int, product: Product)
    }
}
