package state

/**
 * Result of a request that yields data: loading, the data, or the error.
 */
sealed class ResultState<out T> {

    private var consumed = false

    /**
     * One-shot use, as in ViewState: a screen marks a state consumed so that a re-delivered value
     * is not handled twice.
     */
    fun consumed(): Boolean = consumed

    fun markConsumed(consumed: Boolean) {
        this.consumed = consumed
    }

    class Loading : ResultState<Nothing>()

    class Success<out T>(val data: T) : ResultState<T>()

    class Error(val error: Throwable) : ResultState<Nothing>() {

        val throwable: Throwable
            get() = error
    }

    companion object {

        fun <T> loading(): ResultState<T> = Loading()

        fun <T> success(data: T): ResultState<T> = Success(data)

        fun <T> failure(error: Throwable): ResultState<T> = Error(error)

        fun <T> of(data: T): ResultState<T> = Success(data)
    }
}
