/*
 * Pairs an optional text with an optional list of TextStyle spans; both are read from JSON and
 * passable in a Parcel.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class StyledText(
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "substrings")
        val substrings: List<TextStyle>? = null
) : Parcelable
