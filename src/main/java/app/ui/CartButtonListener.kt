package app.ui

/**
 * Clicks of a CartButton: button 1 is the left (remove) button, button 2 the right (add) button,
 * or the whole control while it shows a single button. The screens name the two clicks
 * differently; each overrides the pair it names.
 */
interface CartButtonListener {
    fun onAddClick() {}

    fun onRemoveClick() {}

    fun onIncrement() = onAddClick()

    fun onDecrement() = onRemoveClick()

    fun onButton1Click() = onDecrement()

    fun onButton2Click() = onIncrement()
}
