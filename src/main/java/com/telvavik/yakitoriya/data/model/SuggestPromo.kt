/*
 * Pairs an optional Price with an optional integer discount; Moshi fills it from JSON and
 * Parcelize makes it Parcelable.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestPromo(
        @Json(name = "price")
        val price: Price? = null,
        @Json(name = "discount")
        val discount: Int? = null
) : Parcelable
