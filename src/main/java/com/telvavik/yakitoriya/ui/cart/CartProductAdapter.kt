/*
 * Lists CartProduct entries with a single row type, CartItemViewHolder, which receives the store,
 * the lifecycle owner and the ProductListener. Lists are replaced whole through submitItems, and
 * setData forwards to it. The new list is diffed against the current one before the reference is
 * swapped and changes are dispatched. Rows are unbound when recycled, pairing with the bind done
 * in onBindViewHolder.
 */
package com.telvavik.yakitoriya.ui.cart

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.CartProductDiffCallback
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.CartProduct

/**
 * Adapter of cart products shown by [CartItemViewHolder] rows.
 */
class CartProductAdapter(
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ProductListener,
) : RecyclerView.Adapter<CartItemViewHolder>() {

    private var items: List<CartProduct> = emptyList()

    fun submitItems(items: List<CartProduct>) {
        val diff = CartProductDiffCallback(items, this.items)
        val result = DiffUtil.calculateDiff(diff)
        // Keeps the caller's list by reference; it is swapped in only after the diff has read the
        // old list.
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    fun setData(items: List<CartProduct>) = submitItems(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        return CartItemViewHolder(parent, cartHolder, lifecycleOwner, listener)
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Releases what bind set up before the holder is reused for another product.
     */
    override fun onViewRecycled(holder: CartItemViewHolder) {
        holder.unbind()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Row callbacks used by [CartItemViewHolder].
     */
    interface ProductListener {
        fun onProductClick(product: CartProduct)
        fun onIncrementQuantity(productId: Int, productName: String, quantity: Int)
        fun onDecrementQuantity(productId: Int, productName: String, quantity: Int)
    }
}
