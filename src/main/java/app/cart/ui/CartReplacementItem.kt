/*
 * List row holding replacement candidates for one cart product.
 */
package app.cart.ui

import com.telvavik.yakitoriya.data.model.Product

data class CartReplacementItem(
    val cartProductId: Int,
    val products: List<Product>,
    val selectedId: Int?,
) : CartListItem()
