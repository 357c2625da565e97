/*
 * Optional product filters plus offset/limit paging; every field defaults to null, so callers set
 * only what they need.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

data class ProductsParams(
    val categoryId: Int? = null,
    val restaurantId: Int? = null,
    val promoId: Int? = null,
    val ingredients: List<Int>? = null,
    val query: String? = null,
    val offset: Int? = null,
    val limit: Int? = null,
)
