package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.FieldName

/**
 * Kotlin property autoLogin is serialized under the key "sessionLogin"; code defaults to null.
 */
class CheckCodeParams(
    @FieldName(name = "phone")
    val phone: String,
    @FieldName(name = "code")
    val code: String? = null,
    @FieldName(name = "sessionLogin")
    val autoLogin: Boolean = false,
)
