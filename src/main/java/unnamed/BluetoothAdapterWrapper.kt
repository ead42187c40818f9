/*
 * Wraps the system Bluetooth adapter behind BluetoothProfileConnector; each call becomes a no-op
 * or false when the device has no Bluetooth service or adapter.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.core.content.ContextCompat.getSystemService

class BluetoothAdapterWrapper(context: Context) : BluetoothProfileConnector {

    private val adapter: BluetoothAdapter? =
        getSystemService(context, BluetoothManager::class.java)?.adapter

    override fun getProxy(
        context: Context,
        listener: BluetoothProfile.ServiceListener,
        profile: Int
    ) {
        adapter?.getProfileProxy(context, listener, profile)
    }

    /**
     * Reports whether the adapter is enabled, not whether a device is connected, and is false when
     * there is no adapter.
     */
    override fun isConnected(): Boolean = adapter?.isEnabled ?: false
}
