/*
 * Tracks the default network through ConnectivityManager and reports it as a NetworkState. The
 * base class registers the single callback when the first listener arrives and unregisters it when
 * the last one leaves. Callback events reach listeners through dispatchState on the main thread.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import network.NetworkMonitor.NetworkState

class ConnectivityNetworkMonitor(
        private val connectivityManager: ConnectivityManager,
) : BaseNetworkMonitor() {

    private val capabilitiesCallback: CapabilitiesCallback = CapabilitiesCallback()

    override fun startListening() {
        connectivityManager.registerDefaultNetworkCallback(capabilitiesCallback)
    }

    override fun stopListening() {
        connectivityManager.unregisterNetworkCallback(capabilitiesCallback)
    }

    override fun getCurrentState(): NetworkState {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as when there is no active network, mean Disconnected. Any network
        // with capabilities counts as Connected, even one without internet access.
        return when (capabilities != null) {
            true -> NetworkState.Available.Connected(capabilities)
            false -> NetworkState.Disconnected
        }
    }

    private inner class CapabilitiesCallback : ConnectivityManager.NetworkCallback() {

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            dispatchState(NetworkState.Available.Connected(networkCapabilities))
        }

        override fun onLost(network: Network) {
            dispatchState(NetworkState.Disconnected)
        }
    }
}
