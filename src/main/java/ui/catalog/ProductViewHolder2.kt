/*
 * Holds one product card with a cart counter. Construction wires a ProductCounterController to the
 * root view, cart store, lifecycle owner and listener, and sets the favorite icon's visibility
 * once. bindProduct shows the content, sets margins from the favorite flag and hands the product
 * to the controller. unbind calls unobserveCart on the controller, so callers pair it with
 * bindProduct when the holder is reused.
 */
package ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.CartItemBinding
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.utils.dpToPx

class ProductViewHolder2(
    parent: ViewGroup,
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    isFavorite: Boolean,
    listener: ProductActionListener,
    private val binding: CartItemBinding =
        CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {
    private val cartItemView: ProductCounterController

    init {
        cartItemView = ProductCounterController(binding.root, cartHolder, lifecycleOwner, listener)
        // The icon is set only here, so the isFavorite passed to bindProduct changes the margins
        // but not the icon.
        binding.icon.visibility = if (isFavorite) View.VISIBLE else View.GONE
    }

    fun bindProduct(
        product: Product,
        isFavorite: Boolean,
    ) {
        binding.content.visibility = View.VISIBLE
        applyMargins(isFavorite)
        cartItemView.bind(product)
    }

    fun unbind() {
        cartItemView.unobserveCart()
    }

    private fun applyMargins(isFavorite: Boolean) {
        // The cast requires the content view's layout params to support margins; otherwise it
        // throws ClassCastException.
        val params = binding.content.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = dpToPx(8)
        // Favorites get 16 dp on the left and 4 on the right, and other items get the mirror
        // image.
        if (isFavorite) {
            params.leftMargin = dpToPx(16)
            params.rightMargin = dpToPx(4)
        } else {
            params.leftMargin = dpToPx(4)
            params.rightMargin = dpToPx(16)
        }
        // Reassigning the params makes the view request a new layout with the changed margins.
        binding.content.layoutParams = params
    }
}
