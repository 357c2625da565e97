/*
 * Nested Moshi classes mirror one geocoder object, each wrapper holding the next level.
 * metaDataProperty leads through GeocoderMetaData to the full address text and its list of
 * kind-and-name components, and Point holds the position.
 */
package com.telvavik.yakitoriya.data.model.geocoder

import com.squareup.moshi.Json

/**
 * One object the geocoder found: its address, split into components, and its point ("lon lat").
 */
data class GeoObject(
    @Json(name = "metaDataProperty") val metaDataProperty2: MetaDataProperty,
    @Json(name = "Point") val point: Point
) {

    data class MetaDataProperty(
        @Json(name = "GeocoderMetaData") val geocoderMetaData: GeocoderMetaData
    )

    /**
     * text is the whole address as one string, while Address splits it into parts.
     */
    data class GeocoderMetaData(
        @Json(name = "text") val text: String = "",
        @Json(name = "Address") val address: Address
    )

    data class Address(
        @Json(name = "Components") val components: List<Component> = emptyList()
    )

    data class Component(
        @Json(name = "kind") val kind: String = "",
        @Json(name = "name") val name: String = ""
    )

    /**
     * pos is kept as the raw string of two numbers; nothing here splits it.
     */
    data class Point(
        @Json(name = "pos") val pos: String = ""
    )
}
