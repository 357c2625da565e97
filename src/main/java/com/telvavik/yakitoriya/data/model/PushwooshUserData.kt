package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

/** The custom data ("u") of a push: what it is about and its id. */
data class PushwooshUserData(
    @Json(name = "object_type") val objectType: String? = null,
    @Json(name = "object_id") val objectId: Int? = null
)
