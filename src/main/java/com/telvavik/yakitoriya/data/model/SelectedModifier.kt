/*
 * Holds a chosen modifier's id and quantity; Moshi-mapped and Parcelable, both defaulting to zero.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedModifier(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "quantity")
    val quantity: Int = 0,
): Parcelable
