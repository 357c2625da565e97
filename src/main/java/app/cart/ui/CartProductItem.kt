package app.cart.ui

import com.telvavik.yakitoriya.data.model.CartProduct

/**
 * showDivider is false exactly when a replacement row follows this row.
 */
internal data class CartProductItem(
    val cartProduct: CartProduct,
    val canReplace: Boolean,
    val showDivider: Boolean,
) : CartListItem()
