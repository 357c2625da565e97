package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** A cart joined to this one through its invite link (Cart.parentId points back here). */
@Parcelize
data class CartChild(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String? = null,
    @Json(name = "items") val items: List<CartProduct> = emptyList(),
    @Json(name = "total") val total: CartTotalPrice? = null
) : Parcelable
