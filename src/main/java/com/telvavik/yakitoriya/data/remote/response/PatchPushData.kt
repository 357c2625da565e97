/*
 * Holds the nullable Long read from the "dgDeviceId" JSON key, null by default.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json

class PatchPushData(@Json(name = "dgDeviceId") val dgDeviceId: Long? = null)
