package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Product
import serialization.SerializedName

/**
 * A missing "recommendations" key yields an empty list.
 */
data class RecommendationsResponse(@SerializedName(name = "recommendations") val recommendations: List<Product> = emptyList())
