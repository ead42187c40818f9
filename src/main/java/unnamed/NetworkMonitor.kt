package unnamed

import android.content.Context
import android.net.ConnectivityManager

class NetworkMonitor(context: Context, callback: (Boolean, String) -> Unit) : ConnectivityMonitorContract {
    val connectivityManager: ConnectivityManager? = getConnectivityManager(context)

    /**
     * Without a ConnectivityManager the no-op monitor is used, so callers never need a null check
     * and every override always has a delegate.
     */
    val delegate: ConnectivityMonitorContract =
        connectivityManager?.let { ConnectivityMonitorImpl(it, context, callback) } ?: NoOpConnectivityMonitor

    override fun start() {
        // No-op behavior if any exception occurs
        runCatching { delegate.start() }
    }

    override fun stop() {
        // No-op behavior if any exception occurs
        runCatching { delegate.stop() }
    }

    override fun getNetworkType(): String {
        // Falls back to "unknown" if any exception occurs
        return runCatching { delegate.getNetworkType() }.getOrDefault("unknown")
    }
}
