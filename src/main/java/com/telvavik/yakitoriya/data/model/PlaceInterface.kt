/*
 * Defines a place with an id and a title, plus a description that needs a Context.
 */
package com.telvavik.yakitoriya.data.model

import android.content.Context

interface PlaceInterface {
    val objectId: Int

    val placeTitle: String

    fun getPlaceDescription(context: Context): String
}
