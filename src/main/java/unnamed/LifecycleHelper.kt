package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.garrotia.service.voice.telecom.bluetooth.IBluetoothListener

/**
 * The headset-profile listener of the call's Bluetooth routing (BluetoothManager asks for the
 * profile proxy with it): a headset already connected when the proxy arrives is reported as
 * connected, and losing the proxy as disconnected.
 */
@SuppressLint("MissingPermission")
class LifecycleHelper(context: Context) : IBluetoothListener() {

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        val device = proxy.connectedDevices.firstOrNull() ?: return
        onDevicesConnectionChanged(true, device.name)
    }

    override fun onServiceDisconnected(profile: Int) {
        onDevicesConnectionChanged(false, null)
    }
}
