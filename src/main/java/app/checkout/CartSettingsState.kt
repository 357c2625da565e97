package app.checkout

import state.ViewState

/**
 * Pairs a settings type with the view state currently shown for it.
 */
data class CartSettingsState(
    val type: SettingsType,
    val state: ViewState
)
