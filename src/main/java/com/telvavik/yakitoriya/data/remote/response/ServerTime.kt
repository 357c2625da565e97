package com.telvavik.yakitoriya.data.remote.response

import serialization.SerializedName

/**
 * Time stays null when the server omits it.
 */
class ServerTime(@SerializedName(name = "time") val time: Int? = null)
