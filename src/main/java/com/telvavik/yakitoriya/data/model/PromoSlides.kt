package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

/** The promo slides above the catalog. */
data class PromoSlides(
    @Json(name = "items") val items: List<PromoSlide>? = null
)
