package unnamed

/**
 * A Bluetooth headset is connected; its name when the system gives one.
 */
data class BluetoothAvailable(val name: String?) : BluetoothState
