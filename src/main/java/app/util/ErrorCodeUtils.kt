package app.util

/**
 * How the screens treat an HTTP error status.
 */
object ErrorCodeUtils {

    /**
     * A 4xx status: the request itself was refused, so the app's own default message fits. Any
     * other status counts as a server error.
     */
    fun isClientError(code: Int): Boolean = code in 400..499

    /** A status the app has its own message for: the 4xx ones, see isClientError. */
    fun isKnownCode(code: Int): Boolean = isClientError(code)

    /**
     * Failures worth an analytics event: server errors (5xx). Refused requests and failures with
     * no status (no network) are not tracked.
     */
    fun shouldTrackError(code: Int?): Boolean = code != null && code >= 500
}
