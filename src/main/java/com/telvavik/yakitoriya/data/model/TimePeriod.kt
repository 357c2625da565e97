/*
 * Holds an optional pair of integers, from and to, read from JSON; Parcelize generates its
 * Parcelable code.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimePeriod(
        @Json(name = "from")
        val from: Int? = null,
        @Json(name = "to")
        val to: Int? = null
) : Parcelable
