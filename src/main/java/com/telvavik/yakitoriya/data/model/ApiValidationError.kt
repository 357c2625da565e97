package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import ia.g_2
import kotlinx.parcelize.Parcelize

/**
 * Unlike ApiError, data and code have no defaults, so construction needs both values.
 */
@Parcelize
data class ApiValidationError(
    @g_2(name = "data") val data: Map<String, String>,
    @g_2(name = "code") val code: Int,
    @g_2(name = "error") val error: String?,
    @g_2(name = "message") val message: String?
) : Parcelable
