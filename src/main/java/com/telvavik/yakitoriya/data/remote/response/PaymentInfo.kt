/*
 * Holds the URL read from the "paymentUrl" JSON key, defaulting to an empty string.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json

data class PaymentInfo(@Json(name = "paymentUrl") val paymentUrl: String = "")
