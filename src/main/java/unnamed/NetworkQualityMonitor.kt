/*
 * Turns network capability updates into a state flow holding one optional call-quality issue:
 * LowConnection when the evaluated quality is POOR or no network is available, and null otherwise.
 * fetchItems registers a callback for internet-capable networks and reset unregisters it, and the
 * registered flag turns repeated calls into no-ops. Each capability change runs
 * evaluateConnectionQuality. It adds a baseline point and a transport score, then maps the total
 * to a quality level. Wi-Fi is scored through scoreWifiCapabilities, cellular inline and Ethernet
 * with a fixed value.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.garrotia.entity.network.ConnectionQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Monitors network connection quality and publishes an issue when the connection becomes poor.
 * Fetching registers a network callback that reports the quality changes; resetting unregisters it.
 */
class NetworkQualityMonitor(
    private val context: Context,
    private val logger: Logger,
) : DataFeed<CallQualityIssue> {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Starts as null, meaning no issue; items exposes this same flow typed as a read-only Flow.
     */
    private val qualityState = MutableStateFlow<CallQualityIssue?>(null)
    override val items: Flow<CallQualityIssue?> = qualityState

    /**
     * Evaluate the quality of the given NetworkCapabilities.
     * Returns one of GOOD, FAIR, POOR or UNAVAILABLE.
     */
    private fun evaluateConnectionQuality(caps: NetworkCapabilities): ConnectionQuality {
        var score = 0

        // Baseline: unrestricted network
        if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)) {
            score += 1
        }

        when {
            // Only the first matching transport is scored, in the order Wi-Fi, cellular, Ethernet;
            // any other transport returns POOR.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                score += scoreWifiCapabilities(caps)
            }

            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // When cellular data is not connected this returns UNAVAILABLE, which the callback
                // treats like GOOD or FAIR and so clears the issue.
                if (telephonyManager.dataState != TelephonyManager.DATA_CONNECTED) {
                    return ConnectionQuality.UNAVAILABLE
                }
                // Any exception thrown while reading the network type or the capabilities below
                // makes the result POOR.
                try {
                    val networkType = telephonyManager.networkType
                    // Only LTE, or NR on Q and later, passes; NR is compared only from Q on, so
                    // below Q an NR network is POOR.
                    if (networkType != TelephonyManager.NETWORK_TYPE_LTE &&
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || networkType != TelephonyManager.NETWORK_TYPE_NR)
                    ) {
                        return ConnectionQuality.POOR
                    }

                    // LTE or NR adds 2; together with the baseline that is 3, which is still POOR
                    // on its own.
                    score += 2

                    if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        return ConnectionQuality.POOR
                    }

                    if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)) {
                        score += 1
                    }

                    // Bandwidth is read only on P and later. Example: baseline 1, LTE 2, not
                    // congested 1 and 512/512 kbps 3 give 7, GOOD; at 100/100 kbps the last term
                    // is -2, giving 2, POOR.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val downstreamKbps = caps.linkDownstreamBandwidthKbps
                        val upstreamKbps = caps.linkUpstreamBandwidthKbps
                        when {
                            downstreamKbps >= 512 && upstreamKbps >= 512 -> score += 3
                            downstreamKbps >= 256 && upstreamKbps >= 256 -> score += 2
                            downstreamKbps >= 128 && upstreamKbps >= 128 -> score += 1
                            downstreamKbps >= 64 && upstreamKbps >= 64 -> score -= 2
                            else -> score -= 3
                        }
                    }
                } catch (e: Exception) {
                    return ConnectionQuality.POOR
                }
            }

            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                // Ethernet adds 4, giving 5 with the baseline or 4 without; both are FAIR, never
                // GOOD.
                score += 4
            }

            else -> return ConnectionQuality.POOR
        }

        logger.verbose("Network quality assessment score: $score")

        // Above 5 is GOOD, 4 or 5 is FAIR, anything lower is POOR.
        return when {
            score > 5 -> ConnectionQuality.GOOD
            score > 3 -> ConnectionQuality.FAIR
            else -> ConnectionQuality.POOR
        }
    }

    /**
     * Computes the Wi-Fi contribution, clamped to -5..5. Example: not metered 2, RSSI -55 gives 1,
     * a 200 Mbps link 1, 60000/12000 kbps 2 and not congested 1. These sum to 7, clamped to 5,
     * which with the baseline makes 6, GOOD.
     */
    private fun scoreWifiCapabilities(caps: NetworkCapabilities): Int {
        var score = 0
        // A missing internet or validated capability returns 0, leaving at most the baseline
        // point, so the result is POOR.
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return 0
        }
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return 0
        }
        if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
            score += 2
        } else {
            score += 1
        }

        if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
            score -= 2
        }

        // transportInfo is read only on Q and later; an exception ends the RSSI and link-speed
        // scoring, keeping whatever was already added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val wifiInfo = caps.transportInfo as? WifiInfo
                if (wifiInfo != null) {
                    val rssi = wifiInfo.rssi
                    score += when {
                        rssi >= -50 -> 2
                        rssi >= -60 -> 1
                        rssi >= -70 -> -1
                        rssi >= -80 -> -2
                        else -> -3
                    }
                    val speedMbps = wifiInfo.linkSpeed
                    // Only a positive link speed is scored; 10 to 149 Mbps adds nothing.
                    if (speedMbps > 0) {
                        score += when {
                            speedMbps >= 150 -> 1
                            speedMbps >= 50 -> 0
                            speedMbps >= 10 -> 0
                            else -> -2
                        }
                    }
                }
            } catch (e: Exception) {
                // No wifi info
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val downstreamKbps = caps.linkDownstreamBandwidthKbps
            val upstreamKbps = caps.linkUpstreamBandwidthKbps

            // Below 5000/1000 kbps, both remaining branches subtract 2.
            when {
                downstreamKbps >= 50000 && upstreamKbps >= 10000 -> score += 2
                downstreamKbps >= 25000 && upstreamKbps >= 5000 -> score += 1
                downstreamKbps >= 5000 && upstreamKbps >= 1000 -> score += 0
                downstreamKbps >= 1000 && upstreamKbps >= 256 -> score -= 2
                else -> score -= 2
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)) {
                score += 1
            }
        }

        return score.coerceIn(-5, 5)
    }

    /**
     * Only POOR raises LowConnection, while GOOD, FAIR and UNAVAILABLE clear it; losing the
     * network clears it, and onUnavailable raises it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val quality = evaluateConnectionQuality(networkCapabilities)

            if (quality == ConnectionQuality.POOR) {
                qualityState.value = CallQualityIssue.LowConnection
            } else {
                qualityState.value = null
            }
        }

        override fun onLost(network: Network) {
            qualityState.value = null
        }

        override fun onUnavailable() {
            qualityState.value = CallQualityIssue.LowConnection
        }
    }

    /**
     * Set by fetchItems and cleared by reset or by a failed registration; it guards against
     * registering or unregistering twice.
     */
    private var registered = false

    override fun reset() {
        if (!registered) return
        registered = false
        unregisterCallback()
    }

    override suspend fun fetchItems() {
        if (registered) return
        registered = true
        registerCallback()
    }

    private fun registerCallback() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // On failure, unregisterCallback also clears registered, so a later fetchItems tries
        // again.
        try {
            connectivityManager.registerNetworkCallback(request, networkCallback)
        } catch (e: Exception) {
            runCatching { unregisterCallback() }
        }
    }

    private fun unregisterCallback() {
        runCatching {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        // Cleared even if unregistering threw, since runCatching swallows that failure.
        registered = false
    }
}
