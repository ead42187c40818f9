/*
 * Reports whether the active network has the VPN transport. Returns false when there is no active
 * network or its capabilities are null.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class VpnStatusChecker(
    @JvmField val connectivityManager: ConnectivityManager,
) : NetworkStatusProvider {

    override fun isVpnActive(): Boolean {
        return connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasTransport(
                NetworkCapabilities.TRANSPORT_VPN,
            ) == true
        } ?: false
    }
}
