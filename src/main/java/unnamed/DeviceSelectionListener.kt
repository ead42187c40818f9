package unnamed

/**
 * Routes the audio to the Bluetooth device of the given name, or back to the default route.
 */
interface DeviceSelectionListener {

    fun routeAudioToBluetooth(deviceName: String)

    fun resetBluetoothConfiguration()
}
