/*
 * Describes one span in StyledText.substrings by an optional style string, position and length,
 * read from JSON and Parcelable.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextStyle(
        @Json(name = "style")
        val style: String? = null,
        @Json(name = "position")
        val position: Int? = null,
        @Json(name = "length")
        val length: Int? = null
) : Parcelable
