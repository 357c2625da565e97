/*
 * Reads details from Retrofit HTTP failures: the status code, the raw response, and, for codes
 * ErrorCodeUtils treats as client errors, the error body parsed with the app's Moshi instance into
 * ApiValidationError.
 */
package app.util

import com.telvavik.yakitoriya.YakitoriyaApplication
import com.telvavik.yakitoriya.data.model.ApiValidationError
import com.telvavik.yakitoriya.utils.MoshiUtils
import retrofit2.HttpException

/**
 * Returns null unless the error code passes ErrorCodeUtils.isClientError; otherwise it joins the
 * validation messages with newlines.
 */
fun Throwable.getErrorMessage(): String? {
  if (this.getErrorCode()?.let { ErrorCodeUtils.isClientError(it) } != true) return null

  var result: String? = null

  getErrorResponse()
    ?.let {
      var validationError: ApiValidationError? = null
      // An unreadable or unparseable body leaves validationError null, so the function returns
      // null.
      try {
        validationError = MoshiUtils.fromJson(
          YakitoriyaApplication.getApplication().component.moshi,
          it.errorBody()?.string(),
          ApiValidationError::class.java
        )
      } catch (e: Exception) {
      }
      result = validationError?.let {
        val stringBuilder = StringBuilder()
        it.data.values.forEachIndexed { index, message ->
          stringBuilder.append(message)
          // No newline follows the last message, so two messages give "a\nb".
          if (index < it.data.size - 1) stringBuilder.append("\n")
        }
        stringBuilder.toString()
      }
    }

  return result
}

fun Throwable.getErrorResponse() = (this as? HttpException)?.response()

fun Throwable.getErrorCode(): Int? {
  return (this as? HttpException)?.code()
}
