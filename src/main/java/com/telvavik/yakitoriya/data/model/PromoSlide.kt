package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

/**
 * One block of the promo slider: a square tile, or a tile of one or two lines, showing stories and
 * news.
 */
data class PromoSlide(
    @Json(name = "type") val type: Type = Type.SQUARE,
    @Json(name = "content") val content: List<ItemContent> = emptyList()
) {

    enum class Type {
        @Json(name = "square") SQUARE,
        @Json(name = "double_line") DOUBLE_LINE,
        @Json(name = "single_line") SINGLE_LINE
    }

    enum class ContentType {
        @Json(name = "story") STORY,
        @Json(name = "news") NEWS
    }

    /** A story or a news item (a promotion), by id, with its picture. */
    data class ItemContent(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "type") val type: ContentType? = null,
        @Json(name = "image") val image: String? = null
    )
}
