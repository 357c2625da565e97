/*
 * Groups the token, User and dgDeviceId that come back together from one response. user defaults
 * to User(), and the nullable token and dgDeviceId default to null.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.User
import com.squareup.moshi.Json

data class RegisterDeviceData(
    @Json(name = "token") val token: String? = null,
    @Json(name = "user") val user: User = User(),
    @Json(name = "dgDeviceId") val dgDeviceId: Long? = null
)
