/*
 * Moshi request body reporting a device's push token and notification state; pushToken may be
 * null, notificationsEnabled goes out as notificationEnabled, and deviceType defaults to android.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

class PushTokenParams(
    @Json(name = "hwid")
    val hwid: String,

    @Json(name = "pushToken")
    val pushToken: String?,

    @Json(name = "notificationEnabled")
    val notificationsEnabled: Boolean,

    @Json(name = "deviceType")
    val deviceType: String = "android"
)
