/*
 * Models a banner read by Moshi: its display kind, an optional action target, timing, button text
 * and media strings.
 */
package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

data class StartBanner(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "advertisementType")
    val type: Type = Type.IMAGE,
    @Json(name = "actionType")
    val actionDataType: Story.ActionDataType? = null,
    @Json(name = "actionTypeId")
    val actionDataId: Int = 0,
    @Json(name = "imageDuration")
    val imageDurationInSeconds: Int = 5,
    @Json(name = "buttonText")
    val buttonText: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "video")
    val video: String = ""
) {
    /**
     * Lowercase JSON strings map to these constants.
     */
    enum class Type {
        @Json(name = "image")
        IMAGE,

        @Json(name = "image_without_timer")
        IMAGE_WITHOUT_TIMER,

        @Json(name = "video")
        VIDEO
    }
}
