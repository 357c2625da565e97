package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** A promotion attached to the cart; applied is false while its conditions aren't met, message says why. */
@Parcelize
data class CartPromo(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "promocode") val promocode: String? = null,
    @Json(name = "applied") val applied: Boolean = false,
    @Json(name = "message") val message: String? = null
) : Parcelable
