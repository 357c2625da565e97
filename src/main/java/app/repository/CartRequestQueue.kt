/*
 * Overlays cart changes that are not yet confirmed onto cart data, so the cart can show requested
 * quantities and replaced items before they are settled. Each add method first disposes and drops
 * any pending request aimed at the same target, then appends the new one, so at most one request
 * per target stays queued. Callers take the newest request with peekRequest and drop it with
 * removeRequest once it is handled. applyPendingTo rebuilds the items and spices lists from the
 * queue in insertion order. Every access to the queue is synchronized on the list itself.
 */
package app.repository

import logging.Logger
import com.telvavik.yakitoriya.data.model.CartModifier
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.CartRequest
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.ReplaceCartItemRequest
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.data.model.SetCartCountRequest
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.utils.ModifierFormatter

class CartRequestQueue(private val productRepository: ProductRepository) {
    /**
     * Ordered oldest first, so lastOrNull in peekRequest yields the newest entry.
     */
    private val pendingRequests = mutableListOf<CartRequest>()

    fun addSetCountRequest(
        productId: Int,
        modifiers: List<SelectedModifier>,
        quantity: Int
    ): CartRequest {
        return synchronized(pendingRequests) {
            // Matches on exact list equality of modifiers, so the same product with a different
            // modifier list keeps its own pending request.
            removePendingMatching {
                it is SetCartCountRequest &&
                    it.productId == productId &&
                    it.modifiers == modifiers
            }
            SetCartCountRequest(productId, modifiers, quantity).also {
                pendingRequests.add(it)
            }
        }
    }

    fun addReplaceRequest(
        cartItemId: Int,
        productId: Int,
        modifiers: List<SelectedModifier>
    ): CartRequest {
        return synchronized(pendingRequests) {
            removePendingMatching {
                it is ReplaceCartItemRequest && it.cartItemId == cartItemId
            }
            // A replacement always asks for quantity 1, whatever the replaced item held.
            ReplaceCartItemRequest(cartItemId, productId, modifiers, 1).also {
                pendingRequests.add(it)
            }
        }
    }

    fun applyPendingTo(cartData: CartData): CartData = synchronized(pendingRequests) {
        val cart = cartData.cart
        // Count requests for products already among the spices apply only to the spices list
        val normalRequests = pendingRequests.filter {
            it !is SetCartCountRequest || cart.spices.none { s -> s.productId == it.productId }
        }
        // Every count request goes to the spices pass, but with createNew false those without a
        // matching spice are skipped there. For example, with product 7 among the spices, a count
        // request for 7 changes only the spices list, while one for 9 changes or adds an item and
        // leaves the spices untouched. Replace requests apply only to items.
        val spiceRequests = pendingRequests.filterIsInstance<SetCartCountRequest>()

        val items = applyRequests(cart.items, normalRequests, true)
        val spices = applyRequests(cart.spices, spiceRequests, false)

        cartData.copy(cart = cart.copy(items = items, spices = spices))
    }

    /**
     * Returns the most recently added request, or null when the queue is empty.
     */
    fun peekRequest(): CartRequest? = synchronized(pendingRequests) {
        pendingRequests.lastOrNull()
    }

    fun removeRequest(request: CartRequest) {
        synchronized(pendingRequests) {
            pendingRequests.remove(request)
        }
    }

    /**
     * Only count requests are included; products named by pending replace requests are left out.
     */
    fun getPendingProductIds(): Set<Int> = synchronized(pendingRequests) {
        pendingRequests.filterIsInstance<SetCartCountRequest>().map { it.productId }.toSet()
    }

    /**
     * Called from inside the add methods' synchronized blocks; JVM monitors are reentrant, so
     * taking the same lock again does not block.
     */
    private fun removePendingMatching(predicate: (CartRequest) -> Boolean) {
        synchronized(pendingRequests) {
            Logger.log("removeRequests $pendingRequests")
            val matching = pendingRequests.filter(predicate)
            matching.forEach { it.disposable.dispose() }
            pendingRequests.removeAll(matching)
            Logger.log("after remove $pendingRequests")
        }
    }

    private fun applyRequests(
        list: List<CartProduct>,
        requests: List<CartRequest>,
        createNew: Boolean
    ): List<CartProduct> {
        // Works on a copy so the incoming list is left unchanged. Requests run in queue order, so
        // a later request sees the effect of an earlier one.
        val result = list.toMutableList()
        requests.forEach { request ->
            when (request) {
                is SetCartCountRequest -> applySetCount(result, request, createNew)
                is ReplaceCartItemRequest -> replaceCartItem(result, request)
            }
        }
        return result
    }

    private fun applySetCount(
        result: MutableList<CartProduct>,
        request: SetCartCountRequest,
        createNew: Boolean
    ) {
        val existing =
            result.firstOrNull {
                // Matching here uses ModifierFormatter.modifiersMatch rather than the list
                // equality used when queueing.
                it.productId == request.productId &&
                    ModifierFormatter.modifiersMatch(request.modifiers, it.modifiers)
            }

        // An existing line is reused. Otherwise a new line is built only when createNew is set; in
        // the spices pass the request is dropped instead.
        val target = when {
            existing != null -> existing
            createNew -> createCartProduct(request)
            else -> return
        }
        // A freshly built line is not yet in the list, so its index is -1 and it is appended. An
        // existing line is overwritten in place with the requested quantity.
        val index = result.indexOf(target)
        val updated = target.copy(quantity = request.quantity)
        if (index >= 0) result[index] = updated else result.add(updated)
    }

    private fun createCartProduct(request: SetCartCountRequest): CartProduct {
        val product = productRepository.findProductById(request.productId)
        // Without catalogue data the line carries only id 0, the product id and the converted
        // modifiers. Its quantity comes from the copy in applySetCount.
        return if (product == null) {
            CartProduct(
                id = 0,
                productId = request.productId,
                modifiers = request.modifiers.toCartModifiers()
            )
        } else {
            product.toCartProduct(request.modifiers, request.quantity)
        }
    }

    private fun replaceCartItem(
        result: MutableList<CartProduct>,
        request: ReplaceCartItemRequest
    ) {
        // Nothing changes unless both the cart line and the product are found. The rebuilt line
        // keeps the original cart item id.
        val index = result.indexOfFirst { it.id == request.cartItemId }
        val product = productRepository.findProductById(request.productId)
        if (index >= 0 && product != null) {
            result[index] = product
                .toCartProduct(request.modifiers, request.quantity)
                .copy(id = request.cartItemId)
        }
    }

    private fun Product.toCartProduct(
        modifiers: List<SelectedModifier>,
        quantity: Int
    ): CartProduct {
        // Id 0 is used for a line built locally; replaceCartItem copies the real cart item id back
        // in.
        return CartProduct(
            id = 0,
            productId = id,
            image = image,
            title = title,
            modifiers = modifiers.toCartModifiers(),
            price = price,
            oldPrice = oldPrice,
            quantity = quantity,
            weight = weight
        )
    }

    /**
     * Only the modifier id and quantity are carried over; the other two fields are left null.
     */
    private fun List<SelectedModifier>.toCartModifiers(): List<CartModifier> =
        map { CartModifier(it.id, null, null, it.quantity) }
}
