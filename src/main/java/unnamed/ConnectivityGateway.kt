package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device currently has a network connection. */
interface ConnectivityGateway {
    fun isConnected(): Boolean
}

/** Reads the active network's capabilities from the [ConnectivityManager]. */
class NetworkConnectivityGateway(
    private val connectivityManager: ConnectivityManager,
) : ConnectivityGateway {
    override fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
