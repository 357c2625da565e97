/*
 * Phone plus optional code body; the autoLogin property is written under the JSON key
 * "sessionLogin".
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

class CheckCodeParams(
    @Json(name = "phone")
    val phone: String,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "sessionLogin")
    val autoLogin: Boolean = false,
)
