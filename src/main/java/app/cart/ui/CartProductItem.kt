package app.cart.ui

import com.telvavik.yakitoriya.data.model.CartProduct

/**
 * showDivider is false exactly when a replacement row follows this row.
 */
data class CartProductItem(
    val cartProduct: CartProduct,
    val canReplace: Boolean,
    val showDivider: Boolean,
) : CartListItem() {
    // The cart rows' names for the two flags.
    val isCanReplace: Boolean
        get() = canReplace

    val isShowDivider: Boolean
        get() = showDivider
}
