/*
 * Body whose showed flag defaults to true, marking a screen as shown.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.squareup.moshi.Json

class UpdateTipsRequestBody(
    @Json(name = "showed")
    val screenShown: Boolean = true,
)
