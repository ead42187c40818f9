/*
 * Registers a callback for the system default network through ConnectivityManager's
 * default-network API.
 */
package unnamed

import android.net.ConnectivityManager

internal fun ConnectivityManager.registerDefaultCallback(callback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(callback)
}
