package checkout

/**
 * Whether the cart settings are read from the server or changed on it.
 */
enum class CartSettingsType {
    GET,
    PATCH
}
