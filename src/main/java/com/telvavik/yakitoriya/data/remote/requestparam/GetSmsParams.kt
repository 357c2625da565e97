package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.FieldName

/**
 * All fields are private and exist only to be serialized; timestamp is an Int, not a Long.
 */
class GetSmsParams(
    @FieldName(name = "phone")
    private val phone: String,
    @FieldName(name = "type")
    private val type: RequestTypeParams,
    @FieldName(name = "signature")
    private val signature: String,
    @FieldName(name = "timestamp")
    private val timestamp: Int,
    @FieldName(name = "uid")
    private val uid: String,
)
