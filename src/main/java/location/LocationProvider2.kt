/*
 * Supplies device coordinates from the platform GPS provider and reports results through one
 * optional callback. start seeds lastLocation from the last known fix without notifying anyone.
 * requestLocation asks for one current fix and ends in onLocationReceived, after lastLocation is
 * updated, or in onLocationUnavailable when location is off, permission is missing or no fix comes
 * back. The callback is read when each result arrives, so setting it to null drops pending
 * reports.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.telvavik.yakitoriya.data.model.Coordinates
import location.LocationProvider
import location.LocationProvider as LocationContract

class LocationProvider2(private val context: Context) : LocationProvider {

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val locationListener: LocationUpdateListener = LocationUpdateListener()

    var locationCallback: LocationContract.LocationListener2? = null
        private set
    /**
     * Stays null until start or a received fix sets it; a failed request leaves the previous value
     * in place.
     */
    override var lastLocation: Coordinates? = null

    /**
     * Defaults to true; setting it to false makes start do nothing and makes requestLocation
     * report unavailable at once.
     */
    override var isLocationEnabled: Boolean = true

    override fun setCallback(callback: LocationContract.LocationListener2?) {
        this.locationCallback = callback
    }

    /**
     * Takes the platform's last known GPS fix as the starting location, when location is used and
     * allowed. No callback is told; requestLocation asks for a fresh fix.
     */
    @SuppressLint("MissingPermission")
    override fun start() {
        if (isLocationEnabled && hasPermission()) {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let {
                lastLocation = Coordinates(it.latitude, it.longitude)
            }
        }
    }

    /**
     * Checks fine location only, so coarse permission alone counts as missing.
     */
    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    override fun requestLocation() {
        if (!isLocationEnabled || !hasPermission()) {
            locationCallback?.onLocationUnavailable()
            return
        }
        // The result arrives on the main thread through the main executor, and with no
        // cancellation signal the request cannot be cancelled from here.
        LocationManagerCompat.getCurrentLocation(
            locationManager,
            LocationManager.GPS_PROVIDER,
            null as android.os.CancellationSignal?,
            ContextCompat.getMainExecutor(context)
        ) { handleLocation(it) }
    }

    private fun handleLocation(location: Location?) {
        if (location != null) {
            lastLocation = Coordinates(location.latitude, location.longitude)
            locationCallback?.onLocationReceived()
        } else {
            locationCallback?.onLocationUnavailable()
        }
    }

    private inner class LocationUpdateListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = Coordinates(location.latitude, location.longitude)
            locationManager.removeUpdates(locationListener)
            locationCallback?.onLocationReceived()
        }
    }
}
