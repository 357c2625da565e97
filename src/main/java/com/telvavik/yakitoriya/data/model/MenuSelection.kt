package com.telvavik.yakitoriya.data.model

import serialization.SerializedName

/**
 * Missing fields fall back to zero, an empty name and an empty product list.
 */
data class MenuSelection(
    @SerializedName(name = "id")
    val id: Int = 0,
    @SerializedName(name = "name")
    val name: String = "",
    @SerializedName(name = "products")
    val products: List<Product> = emptyList()
)
