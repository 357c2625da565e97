package com.telvavik.yakitoriya.data.model

import android.os.Parcelable

import ia.g_2
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to an empty string when the key is absent, and it is Parcelable.
 */
@Parcelize
data class Spice(
    @g_2(name = "name")
    val name: String = "",
    @g_2(name = "icon")
    val icon: String = ""
) : Parcelable
