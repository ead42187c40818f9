package unnamed

/**
 * The state of the Bluetooth headset during a call.
 */
interface BluetoothState
