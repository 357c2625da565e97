package app.cart.ui

import com.telvavik.yakitoriya.data.model.Product

/**
 * replacing selects the row background and blocks item clicks in CartProductViewHolder.
 */
internal class ProductRow(
    val product: Product,
    val replacing: Boolean
) {
    /** The cart rows' name for replacing. */
    val isReplacing: Boolean
        get() = replacing
}
