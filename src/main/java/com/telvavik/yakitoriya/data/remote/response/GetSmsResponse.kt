/*
 * Parsed auth-code reply giving the code delivery type and resend delay.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json

class GetSmsResponse(
        @Json(name = "time") private val timeSeconds: Int = 0,
        @Json(name = "send_type") val codeType: AuthCodeType? = null
) {
    /**
     * A missing send_type means SMS.
     */
    fun authCodeType(): AuthCodeType = codeType ?: AuthCodeType.SMS

    /**
     * Adds five seconds: time 60 gives 65.
     */
    fun retryTimeSeconds(): Int = timeSeconds + 5
}
