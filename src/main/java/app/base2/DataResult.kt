package app.base2

/**
 * A value delivered once through LiveData: getContentIfNotHandled hands it out the first time
 * only, peekContent always.
 */
class DataResult<out T>(val value: T) {

    var hasBeenHandled = false
        private set

    val data: T
        get() = value

    /** True when the delivered value is an error rather than a result. */
    val isError: Boolean
        get() = value is Throwable

    fun data(): T = value

    fun getContent(): T = value

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            value
        }
    }

    fun peekContent(): T = value
}
