/*
 * Turns the cart store's contents into the cart screen's rows and hands them to CartAdapter
 * through submitItems. rebuildItems builds one product row per cart and gift item and keeps, with
 * refreshed candidates, any replacement row the adapter already shows. insertReplacement opens a
 * replacement row under one product row. Both read the replacement candidates from the product's
 * category in ProductRepository.
 */
package app.cart.ui

import app.repository.CartStore
import app.repository.ProductRepository
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.ui.cart.CartAdapter

class CartItemsBuilder(
    private val cartHolder: CartStore,
    private val productRepository: ProductRepository,
) {

    // Candidates for replacement: available products not yet in the cart, plus the selected one.
    private fun filterCategoryProducts(productId: Int, selectedId: Int? = null): List<Product> {
        // With no category found there are no candidates, so the product row gets canReplace
        // false.
        val category = productRepository.findCategoryByProductId(productId) ?: return emptyList()
        // Example: category A (in cart), B (available), C (unavailable, selectedId) gives [B, C];
        // A is dropped unless it is the selected one.
        return category.products.filter {
            (!isInCart(it.id) && it.isAvailable) || (selectedId != null && it.id == selectedId)
        }
    }

    private fun isInCart(productId: Int): Boolean {
        return productId in cartHolder.getCartData().cart
    }

    fun insertReplacement(cartProduct: CartProduct, adapter: CartAdapter) {
        val items = adapter.currentItems.toMutableList()
        val productItemIndex =
            items.indexOfFirst { it is CartProductItem && it.cartProduct.id == cartProduct.id }
        // The product row is no longer on screen, so nothing is inserted.
        if (productItemIndex < 0) {
            return
        }
        // The replacement row is already shown.
        if (productItemIndex < items.size - 1 && items[productItemIndex + 1] is CartReplacementItem) {
            return
        }
        // The divider is hidden while a replacement row sits under the product row, as
        // rebuildItems does through showDivider.
        items[productItemIndex] = (items[productItemIndex] as CartProductItem).copy(showDivider = false)
        val replacementItem = CartReplacementItem(
            cartProductId = cartProduct.id,
            products = filterCategoryProducts(cartProduct.productId),
            selectedId = null,
        )
        items.add(productItemIndex + 1, replacementItem)
        adapter.submitItems(items)
    }

    /** The cart screen's name for rebuildItems. */
    fun bindData(productsAdapter: CartAdapter) = rebuildItems(productsAdapter)

    fun rebuildItems(adapter: CartAdapter) {
        // Gift items are copied with isGift = true, so they compare unequal to the same item
        // without the flag.
        val cartProducts = cartHolder.getCartData().cart.items +
            cartHolder.getCartData().cart.giftItems.map { it.copy(isGift = true) }
        val currentItems = adapter.currentItems
        val items = mutableListOf<CartListItem>()
        cartProducts.forEach { product ->
            val prevReplacementItem = currentItems.find {
                it is CartReplacementItem && it.cartProductId == product.id
            } as? CartReplacementItem
            // An available product selects itself and so stays among its own candidates although
            // it is in the cart.
            val selectedId = if (product.notAvailable) null else product.productId
            val categoryProducts = filterCategoryProducts(product.productId, selectedId)
            val showDivider = prevReplacementItem == null
            items += CartProductItem(product, categoryProducts.isNotEmpty(), showDivider)
            if (prevReplacementItem != null) {
                items += prevReplacementItem.copy(
                    products = categoryProducts,
                    selectedId = selectedId,
                )
            }
        }
        adapter.submitItems(items)
    }
}
