package viewstate

/**
 * The state callbacks kept on a view under its state tag; clearing runs them, the most recently
 * added first.
 */
class ViewStateHolder {
    private val listeners = ArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun clearState() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i]()
        }
    }
}
