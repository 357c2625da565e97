/*
 * Moshi maps the server's "sms" and "flashcall" code types to these constants.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json

enum class AuthCodeType {
    @Json(name = "sms") SMS,
    @Json(name = "flashcall") PHONE_CALL
}
