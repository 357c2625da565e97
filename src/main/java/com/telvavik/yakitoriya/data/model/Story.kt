/*
 * Holds one story as Moshi reads it from JSON, with each property tied to its JSON key through
 * @Json. Only media() reads the private image and images fields, and type decides whether those or
 * video supply the slides.
 */
package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

data class Story(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "storyType")
        val type: Type = Type.IMAGE,
        @Json(name = "actionType")
        val actionDataType: ActionDataType? = null,
        @Json(name = "actionTypeId")
        val actionDataId: Int = 0,
        @Json(name = "slideDuration")
        val slideDurationSeconds: Int = 5,
        @Json(name = "buttonText")
        val buttonText: String = "",
        @Json(name = "externalLink")
        val externalLink: String = "",
        @Json(name = "image")
        private val image: String = "",
        @Json(name = "images")
        private val images: List<String> = listOf(),
        @Json(name = "video")
        val video: String = ""
) {
    enum class Type {
        @Json(name = "image")
        IMAGE,
        @Json(name = "image_series")
        MULTIPLE_IMAGES,
        @Json(name = "video")
        VIDEO
    }

    enum class ActionDataType {
        @Json(name = "selection")
        SELECTION,
        @Json(name = "news")
        NEWS,
        @Json(name = "link")
        LINK,
        @Json(name = "catalog")
        CATALOG,
        @Json(name = "category")
        MENU_CATEGORY,
        @Json(name = "product")
        PRODUCT
    }

    class StoryMedia(val url: String, val isImage: Boolean)

    /**
     * IMAGE and VIDEO each give one entry, and MULTIPLE_IMAGES gives one entry per URL, so an
     * empty images list yields no slides. Only VIDEO entries are flagged as not images, and an
     * empty URL passes through unchanged.
     */
    fun media(): List<StoryMedia> {
        return when (type) {
            Type.IMAGE -> listOf(StoryMedia(image, true))
            Type.MULTIPLE_IMAGES -> images.map { StoryMedia(it, true) }
            Type.VIDEO -> listOf(StoryMedia(video, false))
        }
    }
}
