package com.telvavik.yakitoriya.data.remote.requestparam

import serialization.SerializedName

/**
 * Built with no arguments, the body reports the screen as shown.
 */
class UpdateTipsRequestBody(
    @SerializedName(name = "showed")
    val screenShown: Boolean = true,
)
