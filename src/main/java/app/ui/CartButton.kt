package app.ui

/**
 * A cart control with a price and, once the product is in the cart, a counter between a remove
 * and an add button.
 */
interface CartButton {
    var listener: CartButtonListener?

    fun setCount(count: Int, animated: Boolean)

    fun setComponentEnabled(enabled: Boolean)

    fun setPriceText(price: CharSequence)
}
