package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Network
import serialization.SerializedName

/**
 * A missing "networks" key yields an empty list rather than null.
 */
data class NetworkResponse(@SerializedName(name = "networks") val networks: List<Network> = listOf())
