package app.cart.ui

/**
 * A row of the cart list: a cart product or the replacement choices shown under it.
 */
sealed class CartListItem
