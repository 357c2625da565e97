/*
 * Maps a JSON menu selection to an id, a name and a product list that defaults to empty.
 */
package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

data class MenuSelection(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "products")
    val products: List<Product> = emptyList()
)
