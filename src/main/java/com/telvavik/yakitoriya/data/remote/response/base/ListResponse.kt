/*
 * Moshi envelope for paged lists, holding items, offset, total and optional custom data under
 * "data".
 */
package com.telvavik.yakitoriya.data.remote.response.base

import com.squareup.moshi.Json
import com.telvavik.yakitoriya.data.model.Custom

open class ListResponse<T>(@Json(name = "data") val data: DataList<T> = DataList()) {

    /**
     * Covariant in T; a missing "total" becomes Int.MAX_VALUE rather than 0.
     */
    class DataList<out T>(
        @Json(name = "items") val items: List<T> = emptyList(),
        @Json(name = "offset") val offset: Int = 0,
        @Json(name = "total") val total: Int = Int.MAX_VALUE,
        @Json(name = "custom") val custom: Custom? = null
    )
}
