/*
 * Adapter for the replacement picker. It keeps its own copy of the rows, creates a
 * CartProductViewHolder per view, and submitProducts swaps in a whole new list. Recycled holders
 * are told to stop observing the cart.
 */
package app.cart.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.repository.CartStore
import ui.catalog.ProductActionListener

internal class ReplacementProductsAdapter(
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ProductActionListener
) : RecyclerView.Adapter<CartProductViewHolder>() {

    private val products = ArrayList<ProductRow>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartProductViewHolder {
        return CartProductViewHolder(parent, cartHolder, lifecycleOwner, listener)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: CartProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onViewRecycled(holder: CartProductViewHolder) {
        holder.recycle()
    }

    fun submitProducts(products: List<ProductRow>) {
        this.products.clear()
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.products.addAll(products)
        // Every row is rebound; no diff is computed.
        notifyDataSetChanged()
    }
}
