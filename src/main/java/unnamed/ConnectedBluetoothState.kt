package unnamed

/**
 * A Bluetooth headset is connected; its name when the system gives one.
 */
data class ConnectedBluetoothState(val deviceName: String?) : BluetoothState
