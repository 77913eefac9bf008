/*
 * Reports once whether the device has a usable network by registering a ConnectivityManager
 * callback that removes itself after its first event. isConnectionAvailable answers false at once
 * when there is no manager or no active network; otherwise the answer comes later, from
 * oneShotConnectionCallback.
 */
package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.core.content.ContextCompat

/**
 * The listener gets one result. It is false straight away if there is no ConnectivityManager
 * or no active network.
 */
fun isConnectionAvailable(
    context: Context,
    listener: (isAvailable: Boolean) -> Unit
) {
    val manager = ContextCompat.getSystemService(
        context,
        ConnectivityManager::class.java
    )
    if (manager == null || manager.activeNetwork == null ||
        oneShotConnectionCallback(manager, listener) == null)
        listener(false)
}

/**
 * onAvailable reports true, while onLosing, onLost and onUnavailable report false. Each one calls
 * the listener first and then unregisters, so the listener runs on the thread that delivers
 * ConnectivityManager callbacks, not necessarily the caller's thread.
 */
private fun oneShotConnectionCallback(
    manager: ConnectivityManager,
    listener: (isAvailable: Boolean) -> Unit
): ConnectivityManager.NetworkCallback {
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listener(true)
            manager.unregisterNetworkCallback(this)
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            listener(false)
            manager.unregisterNetworkCallback(this)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            listener(false)
            manager.unregisterNetworkCallback(this)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            listener(false)
            manager.unregisterNetworkCallback(this)
        }
    }
    // The callback is returned so isConnectionAvailable can chain the registration into its
    // condition. Since the callback unregisters itself, the caller does not need to keep it.
    manager.registerNetworkCallback(
        NetworkRequest.Builder().build(),
        callback
    )
    return callback
}
