/*
 * Parcelable image entry whose width, height and url may each be null, so callers must handle an
 * absent size or address.
 */
package com.telvavik.yakitoriya.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    @Json(name = "width") val width: Double? = null,
    @Json(name = "height") val height: Double? = null,
    @Json(name = "url") val url: String? = null
) : Parcelable
