/*
 * Describes a badge read from JSON: an id plus an optional image, title and size.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "image") val image: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null
) : Parcelable
