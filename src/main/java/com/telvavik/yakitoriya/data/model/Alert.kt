package com.telvavik.yakitoriya.data.model

import ia.g_2

/**
 * Every field has a default, so a payload missing any key still builds an Alert; text defaults to
 * empty and all three screen flags to false.
 */
data class Alert(
    @g_2(name = "alertText") val text: String = "",
    @g_2(name = "icon") val icon: IconType = IconType.EXCLAMATION_MARK,
    @g_2(name = "mainPage") val mainPage: Boolean = false,
    @g_2(name = "checkout") val checkout: Boolean = false,
    @g_2(name = "activeOrder") val activeOrder: Boolean = false
) {
    /**
     * Each constant maps from the listed wire name; an unlisted name has no matching constant
     * here.
     */
    enum class IconType {
        @g_2(name = "snow_cloud") SNOW_CLOUD,
        @g_2(name = "rain_cloud") RAIN_CLOUD,
        @g_2(name = "clock") CLOCK,
        @g_2(name = "car") CAR,
        @g_2(name = "card") CARD,
        @g_2(name = "cash") CASH,
        @g_2(name = "exclamation_mark") EXCLAMATION_MARK
    }
}
