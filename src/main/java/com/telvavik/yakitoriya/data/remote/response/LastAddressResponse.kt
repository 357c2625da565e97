/*
 * Pairs a user address with a restaurant, read from the "address" and "restaurant" JSON keys; both
 * properties are nullable and default to null, so callers must handle either being missing.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.UserAddress
import com.squareup.moshi.Json

class LastAddressResponse(
    @Json(name = "address") val address: UserAddress? = null,
    @Json(name = "restaurant") val restaurant: Restaurant? = null
)
