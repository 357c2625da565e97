package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.SerializedName

/**
 * Each toggle defaults to null, so a request can carry just the settings being changed.
 */
data class SettingsParams(
    @SerializedName(name = "mailing")
    val isShowMailing: Boolean? = null,

    @SerializedName(name = "push")
    val isShowPush: Boolean? = null,

    @SerializedName(name = "sms")
    val isShowSms: Boolean? = null,
)
