/*
 * Describes an alert read from JSON with Moshi: its text, an icon and three boolean flags named
 * for screens. Every field has a default, so an Alert can be built with no arguments.
 */
package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

data class Alert(
    @Json(name = "alertText") val text: String = "",
    @Json(name = "icon") val icon: IconType = IconType.EXCLAMATION_MARK,
    @Json(name = "mainPage") val mainPage: Boolean = false,
    @Json(name = "checkout") val checkout: Boolean = false,
    @Json(name = "activeOrder") val activeOrder: Boolean = false
) {
    enum class IconType {
        @Json(name = "snow_cloud") SNOW_CLOUD,
        @Json(name = "rain_cloud") RAIN_CLOUD,
        @Json(name = "clock") CLOCK,
        @Json(name = "car") CAR,
        @Json(name = "card") CARD,
        @Json(name = "cash") CASH,
        @Json(name = "exclamation_mark") EXCLAMATION_MARK
    }
}
