/*
 * Defines the contract for observing network state and the states it reports. The Provider factory
 * builds the ConnectivityManager-backed implementation from a Context.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

interface NetworkMonitor {

    interface Listener {
        fun onStateChanged(state: NetworkState)
    }

    sealed class NetworkState {

        object Disconnected : NetworkState()

        sealed class Available(val hasInternet: Boolean) : NetworkState() {

            /**
             * hasInternet is computed once, when the state is built, from NET_CAPABILITY_INTERNET,
             * so a Connected state may still lack internet access.
             */
            data class Connected(
                val capabilities: NetworkCapabilities,
            ) : Available(
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
            )
        }
    }

    fun getCurrentState(): NetworkState

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    companion object Provider {

        fun createNetworkMonitor(context: Context): NetworkMonitor {
            // The cast throws if the system service lookup returns null.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return ConnectivityNetworkMonitor(connectivityManager)
        }
    }
}
