package network

import android.os.Handler
import android.os.Looper
import network.NetworkMonitor.Listener
import network.NetworkMonitor.NetworkState

abstract class BaseNetworkMonitor : NetworkMonitor {

    /**
     * State changes from dispatchState always reach listeners on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val listeners: ArrayList<Listener> = arrayListOf()

    private var listening = false

    /**
     * Invoke all listeners with the provided [state].
     */
    private fun notifyListeners(state: NetworkState) {
        listeners.forEach { listener ->
            listener.onStateChanged(state)
        }
    }

    /**
     * Start / stop the network monitor depending on whether any listeners are
     * subscribed.
     */
    private fun updateListening() {
        // Listening starts only when the first listener arrives and stops only after the last one
        // leaves. This keeps start and stop calls strictly paired.
        listening = when (listening) {
            false -> if (listeners.isNotEmpty()) {
                startListening()
                true
            } else {
                false
            }
            true -> if (listeners.isEmpty()) {
                stopListening()
                false
            } else {
                true
            }
        }
    }

    /**
     * Register the provided [listener].
     */
    override fun addListener(listener: Listener) {
        listeners += listener
        // The new listener gets the current state at once, on the calling thread, before listening
        // starts. It does not wait for the first change.
        listener.onStateChanged(getCurrentState())
        updateListening()
    }

    /**
     * Unregister the provided [listener].
     */
    override fun removeListener(listener: Listener) {
        // Removing a listener that is not registered changes nothing. A listener added twice is
        // notified twice and must be removed twice.
        listeners -= listener
        updateListening()
    }

    /**
     * Start listening for network state changes.
     */
    protected abstract fun startListening()

    /**
     * Stop listening for network state changes.
     */
    protected abstract fun stopListening()

    /**
     * Dispatch the provided state to all listeners.
     */
    protected fun dispatchState(state: NetworkState) {
        // The list is read when the post runs. A listener removed before then does not get this
        // state.
        handler.post {
            notifyListeners(state)
        }
    }
}
