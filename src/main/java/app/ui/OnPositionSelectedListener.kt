package app.ui

/**
 * Told the adapter position a snapping list settled on.
 */
interface OnPositionSelectedListener {
    fun onPositionSelected(position: Int)
}
