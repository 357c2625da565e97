package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** A modifier (addition) of a cart item; price is per piece. */
@Parcelize
data class CartModifier(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "quantity") val quantity: Int = 0
) : Parcelable {

    /** What this modifier adds to the price of one item. */
    fun price(): Double = (price ?: 0.0) * quantity
}
