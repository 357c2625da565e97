/*
 * Holds one large-image product card whose binding is inflated when the holder is created. Binding
 * and cart observation are passed to a ProductCounterController built on the card's root view.
 * recycle must be called when the view is recycled so that the controller stops observing the
 * cart.
 */
package ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.LargeProductItemBinding
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product

/**
 * ViewHolder for large-image products
 */
class ProductViewHolder(
    parent: ViewGroup,
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    listener: ProductActionListener,
    binding: LargeProductItemBinding = LargeProductItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private val productCard = ProductCounterController(binding.root, cartHolder, lifecycleOwner, listener)

    fun bindProduct(product: Product) {
        productCard.bind(product)
    }

    fun recycle() {
        productCard.unobserveCart()
    }
}
