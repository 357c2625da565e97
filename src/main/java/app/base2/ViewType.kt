package app.base2

/**
 * What a keyboard request asks for: to show the soft keyboard or to hide it.
 */
enum class ViewType { Show, Hide }
