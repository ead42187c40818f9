package unnamed

/**
 * Whether a Bluetooth headset can take the call's audio.
 */
sealed interface BluetoothState
