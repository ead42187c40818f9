package unnamed

/**
 * No Bluetooth headset is connected.
 */
data object BluetoothUnavailable : BluetoothState
