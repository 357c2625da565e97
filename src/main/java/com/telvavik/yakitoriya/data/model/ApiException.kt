package com.telvavik.yakitoriya.data.model

/**
 * Wraps an ApiError of any payload type so it can be thrown; no message or cause is passed on.
 */
class ApiException(val error: ApiError<*>) : Exception() {
    /** The error's code, under the name some screens use. */
    fun statusCode(): Int = error.code
}
