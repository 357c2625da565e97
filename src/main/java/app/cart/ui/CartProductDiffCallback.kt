package app.cart.ui

import androidx.recyclerview.widget.DiffUtil
import com.telvavik.yakitoriya.data.model.CartProduct

internal class CartProductDiffCallback(
    private val newProducts: List<CartProduct>,
    private val oldProducts: List<CartProduct>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldProducts.size

    override fun getNewListSize(): Int = newProducts.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val new = newProducts[newItemPosition]
        val old = oldProducts[oldItemPosition]
        // Identity is the cart line id; content changes are judged separately by equals.
        return new.id == old.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newProducts[newItemPosition] == oldProducts[oldItemPosition]
    }
}
