package unnamed

/** Told by BluetoothManager each time a Bluetooth headset connects or disconnects. */
interface BluetoothConnectionController {
    fun onDevicesConnectionChanged(connected: Boolean, deviceName: String?)
}
