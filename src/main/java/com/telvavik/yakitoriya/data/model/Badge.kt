package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import ia.g_2
import kotlinx.parcelize.Parcelize

/**
 * Only id has a non-null default; image, title and both sizes may be null.
 */
@Parcelize
data class Badge(
    @g_2(name = "id") val id: Int = 0,
    @g_2(name = "image") val image: String? = null,
    @g_2(name = "title") val title: String? = null,
    @g_2(name = "width") val width: Int? = null,
    @g_2(name = "height") val height: Int? = null
) : Parcelable
