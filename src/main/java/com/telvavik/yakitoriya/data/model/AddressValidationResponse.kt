/*
 * Response model holding a city and an optional restaurant id.
 */
package com.telvavik.yakitoriya.data.model

import com.squareup.moshi.Json

class AddressValidationResponse(
    @Json(name = "city")
    val city: City = City(),
    @Json(name = "restaurantId")
    val restaurantId: Int? = null
)
