/*
 * Shows a fixed list of cart products in a RecyclerView, building one CartProductViewHolder per
 * row and giving every row the same listener, so a tap reports that row's product.
 */
package cartselect

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.CartProduct

class CartProductAdapter(
    private val items: List<CartProduct>,
    private val listener: OnProductSelectedListener
) : RecyclerView.Adapter<CartProductViewHolder>() {

    /**
     * Callback that receives the product of the row the user tapped.
     */
    interface OnProductSelectedListener {
        fun onProductSelected(product: CartProduct)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartProductViewHolder {
        return CartProductViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: CartProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
