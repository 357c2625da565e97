/*
 * Parcelable titled text block with optional images, plus a null-safe emptiness check.
 */
package com.telvavik.yakitoriya.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoLinks(
        @Json(name = "title") val title: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "images") val images: List<Image>? = null
) : Parcelable

/**
 * Images are ignored, so an entry holding only images counts as empty; && binds before ||.
 */
fun InfoLinks?.isEmpty() = this == null || this.title.isNullOrBlank() && this.description.isNullOrBlank()
