package location

import android.location.Location
import com.telvavik.yakitoriya.data.model.Coordinates

/**
 * The device location as the screens ask for it: one fix on request, reported to the callback.
 */
interface LocationProvider {

    /** The last fix, or null when none was had yet. */
    var lastLocation: Coordinates?

    fun setCallback(callback: LocationListener2?)

    fun requestLocation()

    /**
     * Whether the screen uses the location at all. While off, requestLocation asks for no fix and
     * reports the location as unavailable.
     */
    var isLocationEnabled: Boolean

    /** Begins work for a screen, once its callback is set: takes the last known fix, if enabled. */
    fun start()

    /** The last fix as a platform Location, or null when none was had yet. */
    val location: Location?
        get() = lastLocation?.let { coordinates ->
            Location("").also {
                it.latitude = coordinates.latitude
                it.longitude = coordinates.longitude
            }
        }

    interface LocationListener2 {

        fun onLocationReceived()

        fun onLocationUnavailable()
    }
}
