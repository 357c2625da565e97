package com.telvavik.yakitoriya.data.model

import ia.g_2

/**
 * Missing keys fall back to defaults: an image type, no action, and five seconds on screen.
 */
data class StartBanner(
    @g_2(name = "id")
    val id: Int = 0,
    @g_2(name = "advertisementType")
    val type: Type = Type.IMAGE,
    @g_2(name = "actionType")
    val actionDataType: Story.ActionDataType? = null,
    @g_2(name = "actionTypeId")
    val actionDataId: Int = 0,
    @g_2(name = "imageDuration")
    val imageDurationInSeconds: Int = 5,
    @g_2(name = "buttonText")
    val buttonText: String = "",
    @g_2(name = "image")
    val image: String = "",
    @g_2(name = "video")
    val video: String = ""
) {
    /**
     * Serialized names are lowercase strings; IMAGE_WITHOUT_TIMER maps to "image_without_timer".
     */
    enum class Type {
        @g_2(name = "image")
        IMAGE,

        @g_2(name = "image_without_timer")
        IMAGE_WITHOUT_TIMER,

        @g_2(name = "video")
        VIDEO
    }
}
