/*
 * DiffUtil callback for the mixed cart list: product rows match by cart product id, replacement
 * rows match by the cart product id they belong to, and a product row never matches a replacement
 * row. The constructor takes the new list before the old one.
 */
package app.cart.ui

import androidx.recyclerview.widget.DiffUtil

internal class CartItemDiffCallback(
    private val newItems: List<CartListItem>,
    private val oldItems: List<CartListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val new = newItems[newItemPosition]
        val old = oldItems[oldItemPosition]
        if (new is CartProductItem && old is CartProductItem) {
            return new.cartProduct.id == old.cartProduct.id
        }
        if (new is CartReplacementItem && old is CartReplacementItem) {
            return new.cartProductId == old.cartProductId
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on data-class equality, so any changed field, such as showDivider or the
        // candidate list, makes DiffUtil rebind the row.
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }
}
