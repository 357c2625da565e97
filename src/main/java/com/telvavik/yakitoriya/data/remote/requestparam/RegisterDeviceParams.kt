package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.SerializedName

/**
 * Each field carries an explicit wire name, so renaming a property leaves the request keys
 * unchanged.
 */
data class RegisterDeviceParams(
    @SerializedName(name = "deviceId") val deviceId: String,
    @SerializedName(name = "hwid") val hwid: String,
    @SerializedName(name = "serviceType") val serviceType: String,
)
