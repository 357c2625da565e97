package com.telvavik.yakitoriya.data.remote.response

import serialization.SerializedName

/**
 * Device id stays null when the server does not return it.
 */
class PatchPushData(@SerializedName(name = "dgDeviceId") val dgDeviceId: Long? = null)
