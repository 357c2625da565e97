/*
 * Holds a spice's name and icon string, Moshi-mapped and Parcelable, each defaulting to empty.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Spice(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon")
    val icon: String = ""
) : Parcelable
