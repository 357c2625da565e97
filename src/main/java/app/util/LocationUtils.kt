package app.util

import android.location.Location
import com.telvavik.yakitoriya.data.model.Coordinates

/** A copy, so later changes to the provider's location do not reach the holder of the copy. */
fun Location?.copyLocation(): Location? = this?.let { Location(it) }

/** Distance in metres. */
fun Coordinates.distanceBetween(other: Coordinates): Float {
    val result = FloatArray(1)
    Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
    return result[0]
}

/** Distance in metres; 0 when the location is unknown. */
fun distanceBetween(coordinates: Coordinates, location: Location?): Float {
    if (location == null) return 0f
    return coordinates.distanceBetween(Coordinates(location.latitude, location.longitude))
}
