package app.cart.ui

import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.ui.cart.CartInterface

/**
 * What the sheets opened from the cart report back to it: an applied promo code and the modifiers
 * chosen for a product.
 */
interface CartEventsListener : CartInterface {
    fun onModifiersSelected(productId: Int, selectedModifiers: List<SelectedModifier>)
}
