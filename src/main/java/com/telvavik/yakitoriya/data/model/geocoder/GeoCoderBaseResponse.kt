package com.telvavik.yakitoriya.data.model.geocoder

import com.squareup.moshi.Json

/**
 * The geocoder's answer (geo/1.x, format=json): the objects found for a query, best match first.
 */
data class GeoCoderBaseResponse(
    @Json(name = "response") val response: Response
) {

    data class Response(
        @Json(name = "GeoObjectCollection") val geoObjectCollection: GeoObjectCollection
    )

    data class GeoObjectCollection(
        @Json(name = "featureMember") val featureMember: List<FeatureMember> = emptyList()
    )

    data class FeatureMember(
        @Json(name = "GeoObject") val geoObject: GeoObject
    )
}
