/*
 * Reads the current active Network from a ConnectivityManager; the result may be null.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

val ConnectivityManager.activeNetwork: Network? get() = this.activeNetwork
