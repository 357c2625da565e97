package com.telvavik.yakitoriya.data.remote.response

import serialization.SerialName

/**
 * Wire values "sms" and "flashcall" map to these constants; renaming a constant keeps the wire
 * value.
 */
enum class AuthCodeType {
    @SerialName(name = "sms") SMS,
    @SerialName(name = "flashcall") PHONE_CALL
}
