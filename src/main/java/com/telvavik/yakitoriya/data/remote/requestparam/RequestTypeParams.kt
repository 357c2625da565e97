/*
 * Request kinds that Moshi writes as auth or change-phone.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

enum class RequestTypeParams {
    @Json(name = "auth")
    AUTH,

    @Json(name = "change-phone")
    CHANGE_PHONE,
}
