package location

import com.telvavik.yakitoriya.data.model.Coordinates

/**
 * The device location as the screens ask for it: one fix on request, reported to the callback.
 */
interface LocationProvider {

    /** The last fix, or null when none was had yet. */
    var lastLocation: Coordinates?

    fun setCallback(callback: LocationListener2?)

    fun requestLocation()

    interface LocationListener2 {

        fun onLocationReceived()

        fun onLocationUnavailable()
    }
}
