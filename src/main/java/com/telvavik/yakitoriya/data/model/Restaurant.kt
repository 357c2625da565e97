package com.telvavik.yakitoriya.data.model

import android.content.Context
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A restaurant: pickup point and kitchen that delivers to the addresses near it. workTimes has one
 * period per weekday, Monday first, in minutes of the day.
 */
@Parcelize
data class Restaurant(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "cityId") val cityId: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "geo") val geo: Coordinates = Coordinates(),
    @Json(name = "phones") val phones: List<String>? = null,
    @Json(name = "metro") val metro: Metro? = null,
    @Json(name = "images") val images: List<String>? = null,
    @Json(name = "workTimes") val workTimes: List<TimePeriod> = emptyList(),
    @Json(name = "tags") val tags: List<RestaurantTag>? = null
) : PlaceInterface, Parcelable {

    override val objectId: Int
        get() = id

    /** The metro station names the restaurant where there is one, else its title. */
    override val placeTitle: String
        get() = metro?.name ?: title.orEmpty()

    override fun getPlaceDescription(context: Context): String = address.orEmpty()
}
