/*
 * Moshi-mapped city list; nearestRegionId stays null and cities empty when the server omits them.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json
import com.telvavik.yakitoriya.data.model.City

class CitiesData(
        @Json(name = "nearestRegionId") val nearestRegionId: Int? = null,
        @Json(name = "items") val cities: List<City> = emptyList()
)
