package app.input

/**
 * The screens ScreenStack keeps track of, so that pushes and banners can tell what is shown.
 */
enum class ScreenType {
    UNKNOWN,
    CART,
    CHECKOUT,
    CHAT,
    ORDER,
    ORDER_DETAILS,
    PRODUCT,
    STORY,
    TIPS,
    TIPS_SUGGESTION
}
