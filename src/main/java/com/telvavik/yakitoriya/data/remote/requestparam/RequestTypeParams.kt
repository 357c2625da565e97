package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.SerializedName

/**
 * Constants are written with lowercase wire names, "auth" and "change-phone", not their Kotlin
 * names.
 */
enum class RequestTypeParams {
    @SerializedName(name = "auth")
    AUTH,

    @SerializedName(name = "change-phone")
    CHANGE_PHONE,
}
