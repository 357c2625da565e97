package state

/**
 * State of one operation (a load, a save, a delete) as the screens show it. The data itself, if
 * any, travels in its own LiveData.
 */
sealed class ViewState {

    private var consumed = false

    /**
     * One-shot use: a screen marks a state consumed so that a re-delivered value is not shown twice.
     */
    fun consumed(): Boolean = consumed

    fun markConsumed(consumed: Boolean) {
        this.consumed = consumed
    }

    /** The cart screen's name for the consumed flag. */
    var isHandled: Boolean
        get() = consumed
        set(value) {
            consumed = value
        }

    class LoadingState : ViewState()

    class Success : ViewState()

    /** Finished with nothing to show. */
    class UiStateSuccess : ViewState()

    /** Stopped before it finished (the subscription was disposed). */
    class SuccessState : ViewState()

    class ErrorState(val error: Throwable) : ViewState() {

        val throwable: Throwable
            get() = error

        val exception: Throwable
            get() = error

        val message: String?
            get() = error.message
    }

    companion object {

        fun loading(): ViewState = LoadingState()

        fun success(): ViewState = Success()

        fun empty(): ViewState = UiStateSuccess()

        fun canceled(): ViewState = SuccessState()

        fun error(error: Throwable): ViewState = ErrorState(error)
    }
}
