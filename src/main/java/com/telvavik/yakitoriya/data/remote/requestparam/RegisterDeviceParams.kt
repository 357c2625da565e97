/*
 * Moshi request body pairing a device id with its hwid and service type.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

data class RegisterDeviceParams(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "hwid") val hwid: String,
    @Json(name = "serviceType") val serviceType: String,
)
