/*
 * Holds an API validation error whose data is a string-to-string map.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Unlike ApiError, each constructor field here has no default.
 */
@Parcelize
data class ApiValidationError(
    @Json(name = "data") val data: Map<String, String>,
    @Json(name = "code") val code: Int,
    @Json(name = "error") val error: String?,
    @Json(name = "message") val message: String?
) : Parcelable
