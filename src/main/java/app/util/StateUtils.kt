/*
 * Counts a network state as completed only when it is Available with hasInternet set; every other
 * state gives false.
 */
package app.util

import network.NetworkMonitor

fun NetworkMonitor.NetworkState.isCompleted(): Boolean = (this as? NetworkMonitor.NetworkState.Available)?.hasInternet ?: false
