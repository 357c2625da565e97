package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.SerializedName

/**
 * The JSON key for notificationsEnabled is "notificationEnabled", singular; deviceType is sent as
 * "android" unless overridden.
 */
class PushTokenParams(
    @SerializedName(name = "hwid")
    val hwid: String,

    @SerializedName(name = "pushToken")
    val pushToken: String?,

    @SerializedName(name = "notificationEnabled")
    val notificationsEnabled: Boolean,

    @SerializedName(name = "deviceType")
    val deviceType: String = "android"
)
