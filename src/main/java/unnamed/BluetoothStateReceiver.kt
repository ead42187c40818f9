/*
 * Listens for Bluetooth adapter-state and connection-state broadcasts and reports connects and
 * disconnects through the inherited onDevicesConnectionChanged callback. Call register before
 * unregister. The isRegistered flag makes unregister do nothing until register has run. A failed
 * unregister is logged rather than thrown.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.garrotia.service.voice.telecom.bluetooth.IBluetoothBroadcastReceiver

@SuppressLint("MissingPermission")
internal class BluetoothStateReceiver(private val logger: Logger) : IBluetoothBroadcastReceiver() {

    /**
     * Set only by register and cleared only by a successful unregister, so repeated unregister
     * calls do nothing.
     */
    private var isRegistered = false

    override fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        // The receiver counts as registered once the registrar returns; unregister relies on this
        // flag.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        isRegistered = true
    }

    override fun unregister(context: Context) {
        if(isRegistered) {
            try {
                context.unregisterReceiver(this)
                isRegistered = false
            } catch (error: IllegalArgumentException) {
                logger.logThrowable(error)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        // Connection states other than connected and disconnected, such as connecting, produce no
        // callback.
        when(extras.getInt(BluetoothAdapter.EXTRA_CONNECTION_STATE)) {
            BluetoothAdapter.STATE_CONNECTED -> {
                val device = BundleCompat.getParcelable(
                    extras,
                    BluetoothDevice.EXTRA_DEVICE,
                    BluetoothDevice::class.java
                )
                // The name is null when the broadcast carries no device.
                onDevicesConnectionChanged(true, device?.name)
            }
            BluetoothAdapter.STATE_DISCONNECTED -> {
                // A disconnect never carries a device name.
                onDevicesConnectionChanged(false, null)
            }
        }
    }
}
