/*
 * Pairs a cart settings type with the view state shown for it.
 */
package app.checkout

import checkout.CartSettingsType
import state.ViewState

data class CartSettingsState(
    val type: CartSettingsType,
    val state: ViewState
)
