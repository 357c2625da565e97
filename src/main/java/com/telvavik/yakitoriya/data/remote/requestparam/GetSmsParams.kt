/*
 * Immutable body holding a phone, a request type, a signature, a timestamp and a uid, all private,
 * so only serialization reads them under their @Json keys.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

class GetSmsParams(
    @Json(name = "phone")
    private val phone: String,
    @Json(name = "type")
    private val type: RequestTypeParams,
    @Json(name = "signature")
    private val signature: String,
    @Json(name = "timestamp")
    private val timestamp: Int,
    @Json(name = "uid")
    private val uid: String,
)
