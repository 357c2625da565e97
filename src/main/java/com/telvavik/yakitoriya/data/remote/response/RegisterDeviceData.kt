package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.User
import serialization.SerializedName

/**
 * Token and device id may be null; user falls back to a default User.
 */
data class RegisterDeviceData(
    @SerializedName(name = "token") val token: String? = null,
    @SerializedName(name = "user") val user: User = User(),
    @SerializedName(name = "dgDeviceId") val dgDeviceId: Long? = null
)
