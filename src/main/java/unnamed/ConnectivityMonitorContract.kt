/*
 * Watches the default network through one ConnectivityManager callback and reports each change as
 * a connected flag plus a transport label. getConnectivityManager lets a caller fall back to the
 * no-op monitor when no manager is available. Changes arrive only between start and stop.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Watches the device's default network and tells whether it is connected, and over what. */
interface ConnectivityMonitorContract {
    fun start()
    fun stop()
    fun getNetworkType(): String
}

/**
 * The safe cast gives null, instead of throwing, when the service lookup yields nothing of that
 * type.
 */
fun getConnectivityManager(context: Context): ConnectivityManager? =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

/** Reports each change of the default network to callback as (connected, network type). */
class ConnectivityMonitorImpl(
    private val connectivityManager: ConnectivityManager,
    private val context: Context,
    private val callback: (Boolean, String) -> Unit
) : ConnectivityMonitorContract {
    /**
     * A single instance is kept so that stop unregisters exactly the callback that start
     * registered.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = callback(true, getNetworkType())
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = callback(true, getNetworkType())
        // The type reported on loss is read from whatever network is active at that moment, so it
        // may name another network or be none.
        override fun onLost(network: Network) = callback(false, getNetworkType())
    }

    /**
     * The platform throws IllegalArgumentException when the same callback is registered twice or
     * is unregistered while not registered, so start and stop must alternate.
     */
    override fun start() = connectivityManager.registerDefaultNetworkCallback(networkCallback)

    override fun stop() = connectivityManager.unregisterNetworkCallback(networkCallback)

    override fun getNetworkType(): String {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return "none"
        // The first match wins, so a network with both Wi-Fi and VPN transports reports wifi.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            else -> "unknown"
        }
    }
}

/** The monitor used when the device gives no ConnectivityManager: it watches nothing. */
object NoOpConnectivityMonitor : ConnectivityMonitorContract {
    override fun start() = Unit
    override fun stop() = Unit
    override fun getNetworkType(): String = "unknown"
}
