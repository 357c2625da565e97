/*
 * Binds one row of the replacement picker. A ProductCounterController in REPLACEMENT mode observes
 * the cart for the lifecycle owner and reports clicks through ProductListenerProxy, which reads
 * the row last passed to bind. bind must run before any click, and recycle ends the cart
 * observation that binding started.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.CartItemBinding
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product
import app.util.hide
import ui.catalog.ProductActionListener
import ui.catalog.ProductCounterController

internal class CartProductViewHolder(
    parent: ViewGroup,
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    listener: ProductActionListener,
    private val binding: CartItemBinding =
        CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    private val productCounter = ProductCounterController(
        root = binding.root,
        cartHolder = cartHolder,
        lifecycleOwner = lifecycleOwner,
        listener = ProductListenerProxy(listener),
        mode = ProductCounterController.ProductCounterMode.REPLACEMENT
    )
    /**
     * Read at click time by the proxy; a click before the first bind would throw because the field
     * is still uninitialized.
     */
    private lateinit var currentItem: ProductRow

    init {
        // The cart button stays hidden for every row this holder shows.
        binding.cartButton.hide()
    }

    fun bind(item: ProductRow) {
        currentItem = item
        productCounter.bind(item.product)
        binding.content.setBackgroundResource(
            if (item.replacing) DrawableIds.replacingBackground else DrawableIds.defaultBackground
        )
    }

    fun recycle() {
        // Called from the adapter's onViewRecycled, so a recycled view stops reacting to cart
        // changes.
        productCounter.unobserveCart()
    }

    inner class ProductListenerProxy(private val listener: ProductActionListener) :
        ProductActionListener {

        // Item clicks are not forwarded for a replacing row.
        override fun onItemClick(product: Product) {
            // The add and remove clicks below are always forwarded, replacing or not.
            if (!currentItem.replacing) {
                listener.onItemClick(product)
            }
        }

        override fun onAddClick(product: Product) {
            listener.onAddClick(product)
        }

        override fun onRemoveClick(product: Product) {
            listener.onRemoveClick(product)
        }
    }
}
