package state

/**
 * Result of a request that yields data: loading, the data, or the error.
 */
sealed class ResultState<out T> {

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
