package app.fragment

/**
 * Taps on a modifier row: one more or one less of that modifier.
 */
internal interface ModifierListener {
    fun onIncrement(item: ModifierItem)

    fun onDecrement(item: ModifierItem)
}
