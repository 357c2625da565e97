/*
 * Holds the Product list read from the "recommendations" JSON key, defaulting to an empty list.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Product
import com.squareup.moshi.Json

data class RecommendationsResponse(@Json(name = "recommendations") val recommendations: List<Product> = emptyList())
