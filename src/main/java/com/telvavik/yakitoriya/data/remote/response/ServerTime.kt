/*
 * Holds the nullable Int read from the "time" JSON key, null by default.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json

class ServerTime(@Json(name = "time") val time: Int? = null)
