/*
 * Declares a connection check and a request for a Bluetooth profile proxy, delivered through the
 * listener.
 */
package unnamed

import android.bluetooth.BluetoothProfile
import android.content.Context

interface BluetoothProfileConnector {
    fun isConnected(): Boolean
    fun getProxy(context: Context, listener: BluetoothProfile.ServiceListener, profile: Int)
}
