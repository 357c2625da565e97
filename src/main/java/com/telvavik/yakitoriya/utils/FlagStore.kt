package com.telvavik.yakitoriya.utils

/**
 * Process-wide mutable flags; every caller shares one FlagSet.
 */
object FlagStore {
    class FlagSet(
        var flagOne: Boolean = false,
        var flagTwo: Boolean = false,
        var flagThree: Boolean = false
    ) {
        /** The first preparing order was opened automatically on the catalog. */
        var preparingOrderShown: Boolean = false

        /** The address hint animation on the catalog has run. */
        var addressAnimationShown: Boolean = false

        /** The delivery tabs have darkened the screen behind them. */
        var backgroundDarkened: Boolean = false
    }

    private var _state: FlagSet = FlagSet()

    val state: FlagSet get() = _state

    /**
     * Replaces the instance, so references taken from state before this keep the old values.
     */
    fun reset() {
        _state = FlagSet()
    }
}
