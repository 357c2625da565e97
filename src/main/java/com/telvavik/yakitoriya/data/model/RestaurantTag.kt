package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** A feature of a restaurant shown as a chip (Wi-Fi, veranda ...). */
@Parcelize
data class RestaurantTag(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String? = null
) : Parcelable
