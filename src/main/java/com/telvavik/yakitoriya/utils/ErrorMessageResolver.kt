/*
 * Turns a failed network call into an ApiError, then returns either just its message
 * (getErrorMessage) or the whole error (parseError). An ApiException already carries its ApiError.
 * An HttpException has its error body read and parsed with Moshi as an ApiError. Any other
 * throwable, or any exception while reading the body, falls back to an error that holds the
 * localized default message from the ResourceManager.
 */
package com.telvavik.yakitoriya.utils

import app.base.StringRes
import app.util.ErrorCodeUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import logging.Logger
import retrofit2.HttpException

class ErrorMessageResolver(
    val moshi: Moshi,
    val resourceManager: ResourceManager
){


    fun createDefaultError(defaultErrorMessage: String): ApiError<Any> =
        ApiError(message = defaultErrorMessage)

    // The cart screen's names for moshi, resourceManager and createDefaultError.
    fun moshi(): Moshi = moshi

    fun resources(): ResourceManager = resourceManager

    fun getLocalizedErrorMessage(defaultErrorMessage: String): ApiError<Any> = createDefaultError(defaultErrorMessage)

    /**
     * Returns only the message of whichever ApiError the branches below build. The code, error and
     * isServerError values set there never reach callers. The default message is looked up once,
     * before the branch is chosen.
     */
    fun getErrorMessage(e: Throwable): String {
        val defaultErrorMessage = resourceManager.getString(StringRes.defaultError)

        return when (e) {
            is ApiException -> ApiError<Any>(
                code = e.error.code,
                error = e.error.error,
                message = e.error.message,
                isServerError = e.error.isServerError
            )

            is HttpException -> {
                try {
                    // A null response, a null error body or an empty body makes fromJsonType
                    // return null, and the null branch below handles that case.
                    val errorBody: String? = e.response()?.errorBody()?.string()
                    val errorType = Types.newParameterizedType(ApiError::class.java, Any::class.java)

                    // Malformed JSON, or a body that does not fit ApiError, makes the Moshi
                    // adapter throw. The catch below turns that into the default error.
                    val defError = moshi.fromJsonType(errorBody, errorType) as ApiError<Any>?

                    val error = if (defError == null) {
                        // With no parsed body, a status that ErrorCodeUtils counts as a client
                        // error gets the plain default error. Any other status gets the same
                        // default message but is marked isServerError.
                        if (ErrorCodeUtils.isClientError(e.code())) createDefaultError(
                            defaultErrorMessage
                        )
                        else
                            ApiError<Any>(
                                message = resourceManager.getString(StringRes.defaultError),
                                isServerError = true
                            )
                    } else
                        defError

                    // A body that parsed but carries an empty message gets the separate
                    // emptyErrorMessage string in its place.
                    if (error.message.isEmpty()) error.copy(
                        message = resourceManager.getString(
                            StringRes.emptyErrorMessage
                        )
                    )
                    else error
                } catch (ex: Exception) {
                    // The failure is logged and the default error is returned; the HTTP status
                    // code is not consulted on this path.
                    Logger.error(ex)
                    createDefaultError(
                        defaultErrorMessage
                    )
                }
            }

            else -> createDefaultError(
                defaultErrorMessage
            )
        }.message
    }

    /**
     * The server's error body read as ApiError, whose error field names the failure (for example
     * "wrong_verification_code"); an ApiException gives its own error. A missing or unreadable body,
     * or any other failure, gives the default error.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> parseError(e: Throwable): ApiError<T> {
        // The default error is built before the branch, so the null-body case and the failure
        // cases return it alike. Unlike getErrorMessage, there is no client/server split and no
        // replacement of an empty message: a parsed error comes back whatever its message.
        val defaultError = createDefaultError(resourceManager.getString(StringRes.defaultError)) as ApiError<T>
        return when (e) {
            is ApiException -> e.error as ApiError<T>
            is HttpException -> try {
                val errorBody: String? = e.response()?.errorBody()?.string()
                val errorType = Types.newParameterizedType(ApiError::class.java, Any::class.java)
                (moshi.fromJsonType(errorBody, errorType) as ApiError<T>?) ?: defaultError
            } catch (ex: Exception) {
                Logger.error(ex)
                defaultError
            }
            else -> defaultError
        }
    }
}
