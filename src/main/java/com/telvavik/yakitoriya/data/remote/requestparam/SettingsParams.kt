/*
 * Settings update whose flags default to null and map to the mailing, push and sms JSON keys.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

data class SettingsParams(
    @Json(name = "mailing")
    val isShowMailing: Boolean? = null,

    @Json(name = "push")
    val isShowPush: Boolean? = null,

    @Json(name = "sms")
    val isShowSms: Boolean? = null,
)
