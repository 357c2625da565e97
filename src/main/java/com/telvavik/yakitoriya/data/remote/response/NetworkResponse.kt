/*
 * Holds the Network list read from the "networks" JSON key, defaulting to an empty list.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Network
import com.squareup.moshi.Json

data class NetworkResponse(@Json(name = "networks") val networks: List<Network> = listOf())
